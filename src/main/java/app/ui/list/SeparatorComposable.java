/*
 * Draws a separator of thickness 1 on a modifier built from 24 and 0, coloured from the section
 * separator scope under the key "separator". Its fallback supplier, MyScheduleIdsProvider(1), is
 * stored in the remembered slot on the first pass and read back afterwards. A failed flag check
 * skips the group.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.schedule.MyScheduleIdsProvider;
import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.color.ColorTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SeparatorComposable implements Function2 {
    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        // The second argument is false only when the low two bits of changed are binary 10, e.g.
        // changed 2.
        if (composer.B(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = androidx.compose.foundation.layout.c_2.d(Modifier.Companion, 24, 0);
            float thickness = 1;
            ColorScope separator = ColorTheme.colors.section.separator;
            Object provider = composer.rememberedValue();
            if (provider == Composer.Companion.getEmpty()) {
                provider = new MyScheduleIdsProvider(1);
                composer.updateRememberedValue(provider);
            }
            n0.a0_2.a(modifier, thickness, separator.resolveColor("separator", (Function0) provider, composer), composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
