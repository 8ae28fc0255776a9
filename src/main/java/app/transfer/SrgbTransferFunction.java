/*
 * Applies a two-part power curve to the input's magnitude and restores the sign with copySign, so
 * negative input mirrors positive input; concatString is a separate string helper.
 */
package app.transfer;

public final class SrgbTransferFunction implements TransferFunction {
    public static String concatString(String str, StringBuilder sb) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append((Object) sb);
        return sb2.toString();
    }

    @Override
    public final double transfer(double d) {
        double abs = d < 0.0d ? -d : d;
        double divisor;
        if (abs >= 0.0031308049535603718d) {
            abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        // For example, 1.0 gives (1 − 0.05213)/0.94787 = 1.0, and −1.0 gives −1.0.
        return Math.copySign(abs / divisor, d);
    }
}
