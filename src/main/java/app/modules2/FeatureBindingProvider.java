/*
 * Supplies a new BadgesFeature each time a feature binding invokes it, after checking that the
 * injector scope and the arguments are non-null; neither is otherwise used.
 */
package app.modules2;

import app.badges2.BadgesFeature;
import app.di.injection.Injector;
import parameters.ArgsHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureBindingProvider implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Injector bindingScope = (Injector) obj;
        ArgsHolder it = (ArgsHolder) obj2;
        Intrinsics.checkNotNullParameter(bindingScope, "$this$bindFeature");
        Intrinsics.checkNotNullParameter(it, "it");
        return new BadgesFeature();
    }
}
