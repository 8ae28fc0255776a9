/*
 * Renders the content of a card: a box node with one icon inside, painted through
 * rememberImagePainter from the stored string and coloured with the card surface's "icon" colour.
 * It is called as a three-argument content lambda with the card scope, the Composer and the
 * changed flags. It either emits the node or skips the whole group.
 */
package app.ui.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.e_2$a;

import textstyle.DrawablePainterKt;
import app.schedule.LoadDatePickerSupplier;

import app.layout.c1_2;

import b2.e_2$a_2$a;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.color.ColorTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CardComposable implements Function3 {
    /**
     * OutlinedCardComposable constructs this class with the item's favIcon, so in that use the
     * field holds an image reference rather than text.
     */
    public final String title;

    public CardComposable(String str) {
        this.title = str;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        b0.o_2 Card = (b0.o_2) a;
        Composer composer = (Composer) b;
        int changed = (Integer) c;
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // The body runs only when this check passes; the second argument is false exactly when
        // changed & 0x11 equals 16, e.g. changed 0x10 gives false while 0x11 or 0x01 give true.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.c;
            z1.w_2 boxPolicy = b0.g_2.d(c1.b_2.a_2.e, false);
            int compositeKeyHash = Long.hashCode(composer.v());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = c1.f_2.b(fillMaxWidth, composer);
            e_2$a constructor = b2.e_2.a_2.b_5;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            c1_2.c(boxPolicy, composer, b2.e_2.a_2.f);
            c1_2.c(localMap, composer, b2.e_2.a_2.e_4);
            e_2$a_2$a setCompositeKeyHash = b2.e_2.a_2.g;
            // The key hash is applied only when inserting or when it differs from the remembered
            // value, so an unchanged recomposition skips the write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash);
                composer.apply(compositeKeyHash, setCompositeKeyHash);
            }
            c1_2.c(materialize, composer, b2.e_2.a_2.d_4);
            n1.a_2 rememberImagePainter = DrawablePainterKt.rememberImagePainter(this.title, false, false, composer, 0, 14);
            Modifier size = androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 22);
            ColorScope surface = ColorTheme.colors.card.content.surface;
            // On the first pass the slot holds the Empty sentinel, so one
            // LoadDatePickerSupplier(2) is stored and every later pass reads back the same
            // instance for resolveColor.
            Object provider = composer.rememberedValue();
            if (provider == Composer.Companion.getEmpty()) {
                provider = new LoadDatePickerSupplier(2);
                composer.updateRememberedValue(provider);
            }
            n0.d0_2.a(rememberImagePainter, null, size, surface.resolveColor("icon", (Function0) provider, composer), composer, 432);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
