/*
 * Registers the in-app review pieces: a singleton Play ReviewManager built from the resolved
 * Context, a JsonCommandFilter keyed by RequestAppReviewCommand.key, and a JsonConditionEvaluator
 * keyed by CanRequestAppReviewCondition.key. The command and the condition both read
 * ProjectStorage and both use versionName, which hands them a function for the installed version
 * name rather than a fixed string. The command also receives the ReviewManager, FeatureFlags and a
 * coroutine scope on the main dispatcher.
 */
package com.allevan.lorroren.appreview

import android.content.Context
import app.di4.ModuleAssembly
import app.conditions2.ConditionCheckerProvider
import app.content3.ProjectStorage
import com.allevan.lorroren.appreview.conditions.CanRequestAppReviewCondition
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.di.registry.BindingRegistry
import app.di.registry.BindingScope
import app.di.resolver.BindingResolver
import app.appreview.RequestAppReviewCommand
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import parameters.ArgsHolder
import resolution.Resolution

class AppReviewAssembly : ModuleAssembly {
  fun configure(resolver: BindingResolver) {
    // nothing to configure here
  }

  override fun register(registry: BindingRegistry) {
    // The Play in-app review client of this app.
    registry.register(ReviewManager::class, BindingScope.SINGLETON, Unit) { get, _ ->
      ReviewManagerFactory.create(Resolution.unwrap(get.resolve(Context::class, Unit, ArgsHolder())) as Context)
    }

    // Each run of this factory builds a new command with its own CoroutineScope on
    // Dispatchers.Main, so coroutines launched in that scope run on the main dispatcher.
    registry.register(
      JsonCommandFilter::class,
      BindingScope.PROVIDER,
      RequestAppReviewCommand.key,
    ) { get, _ ->
      RequestAppReviewCommand(
        Resolution.unwrap(get.resolve(ProjectStorage::class, Unit, ArgsHolder())) as ProjectStorage,
        Resolution.unwrap(get.resolve(FeatureFlags::class, Unit, ArgsHolder())) as FeatureFlags,
        Resolution.unwrap(get.resolve(ReviewManager::class, Unit, ArgsHolder())) as ReviewManager,
        CoroutineScope(Dispatchers.Main),
        versionName(get),
      )
    }

    registry.register(
      JsonConditionEvaluator::class,
      BindingScope.PROVIDER,
      CanRequestAppReviewCondition.key,
      ConditionCheckerProvider { get, _ ->
        CanRequestAppReviewCondition(
          Resolution.unwrap(get.resolve(ProjectStorage::class, Unit, ArgsHolder())) as ProjectStorage,
          versionName(get),
        )
      }
    )
  }

  /** The installed version name, read from the package manager when asked. */
  private fun versionName(get: BindingResolver): () -> String {
    // The Context is resolved once, when the command or condition is built, and is captured by the
    // returned lambda for every later call.
    val context = Resolution.unwrap(get.resolve(Context::class, Unit, ArgsHolder())) as Context
    return { context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString() }
  }
}
