/*
 * One untyped target serves two roles: a listener that passes each Boolean to
 * RemoteConfigManager.b, and a transfer function that reads the target as GammaParams, so each use
 * needs the matching type.
 */
package app.transfer;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigListener implements TransferFunction, m8.g_2 {
    public final Object target;

    public RemoteConfigListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, (Boolean) obj);
    }

    @Override
    public double transfer(double d) {
        GammaParams gammaParams = (GammaParams) this.target;
        double d2 = gammaParams.scale;
        double d3 = gammaParams.offset;
        double d4 = gammaParams.linearScale;
        double d5 = gammaParams.threshold;
        double d6 = gammaParams.gamma;
        // Splits at threshold·linearScale; with linearScale 2 and threshold 0.1, input 0.1 takes
        // the linear branch and gives 0.05.
        return d >= d5 * d4 ? (Math.pow(d, 1.0d / d6) - d3) / d2 : d / d4;
    }
}
