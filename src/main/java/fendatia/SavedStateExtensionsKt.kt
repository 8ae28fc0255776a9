/*
 * Reads the serializable entry stored under save_key_state from a Bundle, choosing the getter by
 * the API level that the injected feature flags report.
 */
package fendatia

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import device.FeatureFlags
import app.bindings.DefaultContainer
import injection.AppDependencies
import java.io.Serializable
import parameters.ArgsHolder
import app.ticketing.LoginViewModel
import util.requireInstance

@Suppress("DEPRECATION")
@SuppressLint("NewApi")
internal fun Bundle.getSavedState(): Serializable? {
    // From API 33 on, the class-taking overload asks for LoginViewModel.State. Below that level,
    // only the deprecated untyped getter exists.
    return if ((requireInstance(
            (AppDependencies.container() as DefaultContainer).resolve(FeatureFlags::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as FeatureFlags).apiLevel() >= Build.VERSION_CODES.TIRAMISU
    ) {
        this.getSerializable("save_key_state", LoginViewModel.State::class.java)
    } else {
        this.getSerializable("save_key_state")
    }
}
