package app.location.geofence

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes
import dependencies.AppDependencies

/**
 * Completion handler of the add-geofences task: a Play services failure is logged with its
 * geofence status code, any other failure with its stack; the geofences are sent again on the
 * next region update.
 */
internal class BatchFlushListener : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val logger = AppDependencies.instance().logger
        if (cause is ApiException) {
            val code = cause.statusCode
            logger.error("Geofencing error [$code]: ${GeofenceStatusCodes.getStatusCodeString(code)}")
        } else if (cause != null) {
            logger.log(Log.VERBOSE, "Geofencing error", cause)
        }
    }
}
