/*
 * Helpers for navigation and map screens. Flag bits stored in a layout's argument bundle decide
 * whether back and close buttons appear, and navigateBack pops the enclosing container's back
 * stack or falls back to the activity's back press. Other helpers offset a LatLng along a heading
 * on a sphere, turn geofencing error codes into log messages, add ancestor elevation to a
 * drawable, build a method signature string and render a value sequence with escape sequences. The
 * flag setter and the readers share the bundle key "navigationButtonsFlags", and setting only ever
 * adds bits.
 */
package app.clicks

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.internal.measurement.ic_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.maps.model.LatLng
import fragments.FragmentLookup
import analytics2.k0_2
import analytics2.y1_2
import ir.m_2
import j7.b_2
import j7.c_2
import java.lang.reflect.Method
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import analytics2.Logger
import r9.d_2
import r9.f_2
import r9.h_2
import t4.j_2
import t4.l_2
import y3.d0_2

object NavigationUtils : k0_2 {
    @JvmStatic
    fun Method.methodSignature(): String {
        // The result is the name, then each parameter type converted by ts.f_2.b inside
        // parentheses with no separator, then the converted return type, e.g. "run" + "(" + b(p1)
        // + b(p2) + ")" + b(ret).
        return name + parameterTypes.joinToString(
            separator = "",
            prefix = "(",
            postfix = ")",
            transform = { ts.f_2.b(it) }
        ) + ts.f_2.b(returnType)
    }

    /**
     * Sets a flag on layout to indicate which navigation buttons should be shown (usually one or
     * more of the back button flag 1 and the close button flag 16). The flags are stored in the
     * arguments of layout.
     */
    @JvmStatic
    fun setNavigationButtonsFlags(layout: j_2, navigationButtonsFlag: Int) {
        // When layout.x is null, a new Bundle is created and handed to layout.n0 before writing,
        // so putInt below has a bundle in both branches.
        var b = layout.x
        if (b == null) {
            b = Bundle()
            layout.n0(b)
        }
        // The new value is ORed with the existing flags, so bits accumulate and cannot be cleared
        // here: existing flags 1 plus 16 store 17.
        b.putInt(
            "navigationButtonsFlags",
            getNavigationButtonsFlags(layout) or navigationButtonsFlag
        )
    }

    @JvmStatic
    fun navigateBack(layout: j_2) {
        val container = FragmentLookup.findContainer(layout.O)
        val containerLayout = container?.O
        val childFragmentManager = containerLayout?.E()
        // If the container lookup, its O or its E() yields null, the activity's back press is
        // used; otherwise only the child back stack is popped.
        if (childFragmentManager == null) {
            val activity = layout.D()
            activity?.onBackPressed()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Return the LatLng that is <distance> meters away from this LatLng along <heading> degrees
     * (0.0 - 360.0 with 0=N, 90=E, 180=S, 270=W)
     *
     * @param [distance] distance in meters
     */
    @JvmStatic
    fun LatLng.offsetLatLng(distance: Double, heading: Double): LatLng {
        // Dividing the distance by 6371009 gives the angular distance in radians on a sphere of
        // that radius in meters.
        val distanceRadians = distance / 6371009
        val headingRadians = Math.toRadians(heading)
        var latitudeRadians = Math.toRadians(latitude)
        var longitudeRadians = Math.toRadians(longitude)

        val s = sin(distanceRadians)
        val c = cos(distanceRadians)
        // Despite its name, this holds the sine of the starting latitude.
        val oldLatitude = sin(latitudeRadians)
        val scaledCosLatitude = s * cos(latitudeRadians)
        // Spherical destination formula: with heading 0, sin(heading) is 0, so the longitude
        // change is zero whenever the atan2 denominator is positive, and the new latitude is the
        // old latitude plus the angular distance.
        val sinNewLatitude = cos(headingRadians) * scaledCosLatitude + c * oldLatitude
        latitudeRadians = asin(sinNewLatitude)
        longitudeRadians += atan2(
            sin(headingRadians) * scaledCosLatitude,
            c - oldLatitude * sinNewLatitude
        )

        // From here on both variables hold degrees, despite their names.
        latitudeRadians = Math.toDegrees(latitudeRadians)
        longitudeRadians = Math.toDegrees(longitudeRadians)
        return LatLng(latitudeRadians, longitudeRadians)
    }

    @JvmStatic
    fun createConfig(type: Int): io.sentry.config.b_2 {
        // Type 0 and any unlisted type both yield h_2; only 1 yields d_2.
        return when (type) {
            0 -> h_2()
            1 -> d_2()
            else -> h_2()
        }
    }

    @JvmStatic
    fun logGeofenceError(analytics: AnalyticsTracker, errorCode: Int) {
        // Four known codes get a name, and any other code (1003 included) is described by c_2.a;
        // code 1001 logs "Geofencing error [1001]: GEOFENCE_TOO_MANY_GEOFENCES".
        val message = when (errorCode) {
            1000 -> "GEOFENCE_NOT_AVAILABLE"
            1001 -> "GEOFENCE_TOO_MANY_GEOFENCES"
            1002 -> "GEOFENCE_TOO_MANY_PENDING_INTENTS"
            1004 -> "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION"
            else -> c_2.a(errorCode)
        }

        Logger.log(
            analytics,
            "Geofencing error [$errorCode]: $message",
            null,
            arrayOf<Any>(),
            6
        )
    }

    @JvmStatic
    fun logGeofenceFailure(analytics: AnalyticsTracker, throwable: Throwable) {
        // A b_2 carries its code at s.s and goes through logGeofenceError; any other throwable is
        // logged with itself attached and a different level argument.
        if (throwable is b_2) {
            logGeofenceError(analytics, throwable.s.s)
        } else {
            Logger.log(
                analytics,
                "Geofencing error",
                throwable,
                arrayOf<Any>(),
                2
            )
        }
    }

    /**
     * Yields 0 when there is no arguments bundle or the key is absent.
     */
    @JvmStatic
    fun getNavigationButtonsFlags(layout: l_2): Int = layout.x?.getInt(
        "navigationButtonsFlags", 0
    ) ?: 0

    // Flag 1 marks the back button
    @JvmStatic
    fun showsBackButton(layout: l_2): Boolean {
        // The infix and binds tighter than !=, so this tests bit 1 alone: flags 1 or 17 give true,
        // while 16 gives false.
        return 0 != getNavigationButtonsFlags(layout) and 1
    }

    // Flag 16 marks the close button
    @JvmStatic
    fun showsCloseButton(layout: l_2): Boolean {
        // Flags 16 or 17 give true, while flags 1 give false.
        return 0 != getNavigationButtonsFlags(layout) and 0x10
    }

    /**
     * Applies the summed elevation of a view's parents to the drawable
     */
    @JvmStatic
    fun applyParentElevation(view: View, drawable: f_2) {
        // A null s.b and a false a both return early; elevation is applied only when that value is
        // true.
        if (drawable.s.b?.a != true) return
        var currentElevation = 0f
        var parent = view.parent
        // Walks up while the parent is a View, adding d0_2.d_2.e of each one, and stops at the
        // first parent that is not a View.
        while (parent is View) {
            currentElevation += d0_2.d_2.e(parent)
            parent = parent.parent
        }
        // Only a changed value is stored and followed by p(), so repeated calls on an unchanged
        // hierarchy do nothing.
        if (drawable.s.l != currentElevation) {
            drawable.s.l = currentElevation
            drawable.p()
        }
    }

    /**
     * Takes the background of a viewGroup (if there is one) and applies its parent elevation to it.
     */
    @JvmStatic
    fun applyBackgroundElevation(viewGroup: ViewGroup) {
        val background = viewGroup.background
        // Backgrounds of any other type, or no background, are left untouched.
        if (background is f_2) {
            applyParentElevation(viewGroup, background)
        }
    }

    @JvmStatic
    fun throwNotImplemented() {
        throw m_2("Function not implemented")
    }

    /**
     * Returns a human-readable version of the bytes, using escape characters e.g. \n, \', \\
     */
    @JvmStatic
    fun w8_2.escapeBytes(): String {
        // f() serves as both the initial capacity and the count of values read through d(i).
        val sb = StringBuilder(f())
        for (i in 0 until f()) {
            when (val byte = d(i).toInt()) {
                0x22 -> sb.append("\\\"")
                0x27 -> sb.append("\\\'")
                0x5c -> sb.append("\\\\")
                7 -> sb.append("\\a")
                8 -> sb.append("\\b")
                9 -> sb.append("\\t")
                0xa -> sb.append("\\n")
                0xb -> sb.append("\\v")
                0xc -> sb.append("\\f")
                0xd -> sb.append("\\r")
                else -> {
                    // Values 32 to 126 are copied as characters; anything else becomes a backslash
                    // and three octal digits taken from bits 6-7, 3-5 and 0-2, so 1 becomes \001
                    // and -1, masked down to its low eight bits, becomes \377.
                    if (byte in 32..126) {
                        sb.append(byte.toChar())
                    } else {
                        sb.append('\\')
                        sb.append('0' + ((byte ushr 6) and 3))
                        sb.append('0' + ((byte ushr 3) and 7))
                        sb.append('0' + ((byte ushr 0) and 7))
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Implements k0_2.a by returning the Int from ic_2.t.get().Y() boxed as Any.
     */
    override fun a(): Any {
        // Reads y1_2.a so that y1_2 is initialised first
        y1_2.a
        return ic_2.t.get().Y().toInt()
    }
}
