package com.allevan.thuzi

import android.content.Context
import app.content.serializers.ContentRepository
import app.di.injection.Injector
import app.webclient.ClientInfo
import dependencies.get
import flags.FeatureFlags
import parameters.ArgsHolder

/**
 * Builds the app's [ClientInfo] (as AssemblyBindings kind 1 does): the package's version name ("" when none,
 * "unknownName" when the lookup fails), the package name, the latest content's version and the OS version.
 */
class ThuziClientInfo : (Injector, ArgsHolder) -> ClientInfo {
    override fun invoke(injector: Injector, args: ArgsHolder): ClientInfo {
        val context = injector.get<Context>()
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (error: Throwable) {
            dependencies.AppDependencies.instance().logger.error("Error resolving package info", error)
            "unknownName"
        }
        return ClientInfo(
            versionName,
            context.packageName,
            { injector.get<ContentRepository>().latestContent?.version?.toString() ?: "unknownVersion" },
            { injector.get<FeatureFlags>().osVersion() },
        )
    }
}
