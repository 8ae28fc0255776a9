/*
 * Two-argument function whose behaviour is fixed by kind. Kind 0 saves a TextGeometricTransform
 * within a SaverScope as a two-element list of floats. Any other kind builds a
 * CustomAnswerCondition around a kq.LazyInstance keyed by the UrlParamResolver class, the Injector
 * and the unit value.
 */
package app.ui.bind;

import com.allevan.thuzi.conditions.CustomAnswerCondition;
import app.content3.UrlParamResolver;
import app.di.injection.Injector;
import parameters.ArgsHolder;

public final class CustomAnswerConditionFactory implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;

    public CustomAnswerConditionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.saveable.SaverScope scope = (androidx.compose.runtime.saveable.SaverScope) p1;
                androidx.compose.ui.text.style.TextGeometricTransform transform = (androidx.compose.ui.text.style.TextGeometricTransform) p2;
                // Order is scaleX then skewX, each boxed as Float.
                return kotlin.collections.CollectionsKt.arrayListOf(new Float[]{Float.valueOf(transform.getScaleX()), Float.valueOf(transform.getSkewX())});
            default:
                Injector bindingScope = (Injector) p1;
                ArgsHolder argsHolder = (ArgsHolder) p2;
                // Both arguments must be non-null, because checkNotNullParameter throws before any
                // condition is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindingScope, "$this$bindCondition");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argsHolder, "it");
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // The condition receives the class reference and the binding scope rather than a
                // resolver instance.
                return new CustomAnswerCondition(new kq.LazyInstance<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlParamResolver.class), bindingScope, unit));
        }
    }
}
