/*
 * Composable callback with no content: it never emits anything, and it calls skipToGroupEnd only
 * when the flag check fails, e.g. for changed 2.
 */
package app.ui.list;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableComposable implements Function2 {
    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int changed = (Integer) b;
        if (!composer.B(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
