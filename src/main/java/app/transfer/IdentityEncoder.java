/*
 * Serves three roles: an identity transfer that returns its input unchanged, an encoder that turns
 * an e1_2 into the UTF-8 bytes of the string wa.e_2.a.a produces, and a getter for the system's
 * consumed-insets constant.
 */
package app.transfer;

import android.view.WindowInsets;

import java.nio.charset.Charset;

import va.e1_2;

public final class IdentityEncoder implements TransferFunction, q6.e_2 {
    public static WindowInsets getConsumedInsets() {
        return WindowInsets.CONSUMED;
    }

    @Override
    public final Object apply(Object obj) {
        e1_2 input = (e1_2) obj;
        return wa.e_2.a.a(input).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final double transfer(double d) {
        return d;
    }
}
