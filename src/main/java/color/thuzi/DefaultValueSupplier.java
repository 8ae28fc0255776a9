/*
 * Returns a value chosen by kind on each call. Kind 0 gives a new l0_2 built from w1_2.a, kind 1
 * gives the primary colour of the default colours provider's palette, and any other kind gives
 * Unit.
 */
package color.thuzi;

import com.allevan.lorroren.color.ColorScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import descriptors.l0_2;
import descriptors.w1_2;

public final class DefaultValueSupplier implements Function0<Object> {
    public final int kind;
    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                final w1_2 stringSerializer = w1_2.a;
                // The same w1_2.a instance is passed for both arguments.
                return new l0_2<>(stringSerializer, stringSerializer);
            }
            case 1: {
                return ColorScope.Companion.getDefaultColorsProvider().palette.primary;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
