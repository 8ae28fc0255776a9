/*
 * Static UI helpers plus card-view radius and padding logic. The static methods build a two-state
 * checked color list, read night mode from a Context obtained through fq.a_2.h(), scale a
 * duration, parse an RRGGBBAA hex string into an ARGB int, and test for the main thread. setRadius
 * updates the card background only when the radius or either padding flag differs from what it
 * stores, then always calls updatePadding. updatePadding sets zero insets without compat padding
 * and otherwise rounds up values computed from the radius and shadow size.
 */
package analytics2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Looper;

import androidx.cardview.widget.CardView$a;

import java.util.Arrays;

public final class UiUtils {

    public static q.b_2 getCardBackground(q.a_2 cardDelegate) {
        return (q.b_2) ((CardView$a) cardDelegate).a;
    }

    public static final ColorStateList createColorStateList(int i, int i2) {
        // colors[0] pairs with the unchecked state and colors[1] with checked, so i is the
        // unchecked color and i2 the checked one.
        int[] colors = {i, i2};
        int[][] states = {new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}};

        return new ColorStateList(states, colors);
    }

    public static final boolean isDarkMode() {
        Object resolveTypeOrThrow = e5.a_2.h(((gq.b_2) fq.a_2.h()).a(xr.f0_2.a.b(Context.class), ir.e0_2.a, new iq.a_2(Arrays.copyOf(new Object[0], 0))));
        // Masking with 0x30 keeps Configuration's night-mode bits; only 32 (UI_MODE_NIGHT_YES)
        // returns true, so 16 (night no) and 0 (undefined) both give false.
        int i = ((Context) resolveTypeOrThrow).getResources().getConfiguration().uiMode & 0x30;
        if (i != 16 && i == 32) {
            return true;
        }
        return false;
    }

    public static final long scaleDuration(float scaleFactor, long timeout) {
        float duration = j1.r_2.d(timeout);
        // A factor of 1 or more, or NaN, returns the timeout unchanged; only smaller factors
        // shrink it.
        if (Float.isNaN(scaleFactor) || scaleFactor >= 1.0f) {
            return timeout;
        }
        long duration2 = j1.r_2.b(duration * scaleFactor, timeout);
        return duration2;
    }

    public static final int parseRgbaColor(String rgbaString) {
        xr.m_2.e(rgbaString, "<this>");
        String str = uu.u_2.K(rgbaString, "#");
        String redStr, greenStr, blueStr, alphaStr;
        // After uu.u_2.K with "#", exactly 8 characters are required; any other length throws
        // IllegalArgumentException, and a pair that is not hex throws NumberFormatException.
        if (str.length() == 8) {
            redStr = str.substring(0, 2);
            xr.m_2.d(redStr, "substring(...)");
            uu.a_2.a(16);
            int ri = Integer.parseInt(redStr, 16);

            greenStr = str.substring(2, 4);
            xr.m_2.d(greenStr, "substring(...)");
            uu.a_2.a(16);
            int gi = Integer.parseInt(greenStr, 16);

            blueStr = str.substring(4, 6);
            xr.m_2.d(blueStr, "substring(...)");
            uu.a_2.a(16);
            int bi = Integer.parseInt(blueStr, 16);

            alphaStr = str.substring(6, 8);
            xr.m_2.d(alphaStr, "substring(...)");
            uu.a_2.a(16);
            // The input is ordered red, green, blue, alpha, but the int is packed alpha first;
            // e.g. "FF000080" gives 0x80FF0000. An alpha of 0x80 or more sets the sign bit, so the
            // result is negative.
            return (Integer.parseInt(alphaStr, 16) << 24) | (ri << 16) | (gi << 8) | bi;
        } else {
            throw new IllegalArgumentException("Invalid RGBA string format.");
        }
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public void setRadius(q.a_2 cardDelegate, float radius) {
        q.b_2 background = getCardBackground(cardDelegate);
        boolean useCompatPadding = ((CardView$a) cardDelegate).this$0.getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView$a) cardDelegate).this$0.getPreventCornerOverlap();
        // Skips the rebuild and invalidation when nothing changed; updatePadding still runs either
        // way.
        if (radius != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = radius;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.b(null);
            background.invalidateSelf();
        }
        updatePadding(cardDelegate);
    }


    public void updatePadding(q.a_2 delegate) {
        // Without compat padding, all four insets are set to zero.
        if (!((CardView$a) delegate).this$0.getUseCompatPadding()) {
            ((CardView$a) delegate).a(0, 0, 0, 0);
            return;
        }
        float radius = getCardBackground(delegate).e;
        float shadowSize = getCardBackground(delegate).a;
        boolean preventCornerOverlap = ((CardView$a) delegate).this$0.getPreventCornerOverlap();
        // Both values are rounded up, e.g. 4.2 becomes 5; ceil fills the first and third positions
        // of the padding call and ceil2 the second and fourth.
        int ceil = (int) Math.ceil(q.c_2.a(radius, shadowSize, preventCornerOverlap));
        int ceil2 = (int) Math.ceil(q.c_2.b(radius, shadowSize, ((CardView$a) delegate).this$0.getPreventCornerOverlap()));
        ((CardView$a) delegate).a(ceil, ceil2, ceil, ceil2);

    }
}
