package app.permissions

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens a settings panel's intent; on return gives the permissions it was opened for, whose grants
 * are then checked again (the settings screen itself returns no result).
 */
class PermissionsContract : ActivityResultContract<PermissionsContract.PermissionsContractData, Set<String>>() {

    /** The intent to open and the permissions it is about. */
    data class PermissionsContractData(val intent: Intent, val permissions: List<String>)

    private var permissions: List<String> = emptyList()

    override fun createIntent(context: Context, input: PermissionsContractData): Intent {
        permissions = input.permissions
        return input.intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> = permissions.toSet()
}
