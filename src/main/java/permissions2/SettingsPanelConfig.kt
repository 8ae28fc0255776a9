/*
 * Settings panel text plus the Intent to open; only the title and intent are non-null.
 */
package permissions2

import android.content.Intent

data class SettingsPanelConfig(
    val title: String,
    val message: String?,
    val positiveButtonString: String?,
    val negativeButtonString: String?,
    val intentToOpen: Intent
)
