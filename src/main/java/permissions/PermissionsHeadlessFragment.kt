package permissions

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import kotlinx.coroutines.CompletableDeferred

@SuppressLint("RestrictedApi")
@Suppress("DEPRECATION")
class PermissionsHeadlessFragment : Fragment() {


    /**
     * Completes once; later complete() calls leave the first value in place.
     */
    val result = CompletableDeferred<Map<String, Boolean>>()


    private val permissions by lazy {
        requireArguments().getStringArray(PermissionsTags.PERMISSIONS) ?: emptyArray()
    }


    /**
     * Requests the permissions, or completes the result at once when there are none.
     *
     * @param [savedInstanceState] the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes so the pending request still completes this same
        // result.
        retainInstance = true
        if (permissions.size == 0) {
            // No permissions requested: completes with one entry set to true so awaiting callers
            // do not hang.
            result.complete(mapOf("" to true))
            finishRequest()
            return
        }

        requestPermissions(
            permissions,
            1
        )

    }


    /**
     * Handles the result of requesting permissions.
     *
     * @param [requestCode] The request code of the permissions request.
     * @param [permissions] The requested permissions.
     * @param [grantResults] The grant results for the corresponding permissions which is either [PackageManager.PERMISSION_GRANTED] or [PackageManager.PERMISSION_DENIED].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 1, as sent from onCreate, completes the result.
        if (requestCode == 1) {
            // Pairs by position. For example, [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] gives
            // {CAMERA=true, RECORD_AUDIO=false}. Extra entries in the longer array are dropped.
            result.complete(
                permissions.asList().zip(
                    grantResults.asIterable().map { it == PackageManager.PERMISSION_GRANTED }
                ).toMap()
            )


            finishRequest()
        }

    }


    /**
     * Stops retaining this fragment and removes it from its activity.
     */
    fun finishRequest() {

        // Cleared before removal so the fragment is no longer retained.
        retainInstance = false
        activity?.let {
            if (!it.isFinishing) {
                // allowStateLoss lets removal commit even after the activity saved its state.
                it.supportFragmentManager.commit(allowStateLoss = true) {
                    remove(this@PermissionsHeadlessFragment)
                }
            }
        }
    }

    companion object
}
