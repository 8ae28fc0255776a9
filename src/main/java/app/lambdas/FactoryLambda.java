/*
 * Supplier returning one of three fixed values chosen by kind: a Spacing of 48 for 0, a default
 * color factory for 1, and the pixel size of 35 dp for any other kind.
 */
package app.lambdas;

import runtime.LocalProvider;

import textstyle.CompositionProviders;

import app.content2.ViewUtils;

public final class FactoryLambda implements functions.Supplier {
    public final int kind;

    public FactoryLambda(int i) {
        this.kind = i;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return new units.Spacing(48);
            case 1:
                LocalProvider localProvider = CompositionProviders.localProvider;
                return CompositionProviders.DefaultColorFactory.instance;
            default:
                return ViewUtils.dpToPx(35);
        }
    }
}
