/*
 * Draws the body of an outlined card for one titled list item. A box node stacks three children:
 * the item's optional image, a gradient area built from fillMaxSize and 0.5, and a column. The
 * column holds an optional row with the favIcon button, a weight element and the title text.
 * Colour fallback suppliers, semantics callbacks and the click action are kept in the composer's
 * remembered slots so later passes reuse them. Nodes close in the reverse of their opening order.
 */
package app.ui.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.e_2$a;

import textstyle.DrawablePainterKt;
import app.defaults.ButtonColorsSupplier;
import app.list.ListItemModel;
import app.schedule.InterestsUpdatedSupplier;
import app.theme.AppTheme;

import app.layout.c1_2;
import app.layout.e1_2;
import app.layout.g1_2;
import app.layout.l1_2;

import b2.e_2$a_2$a;
import b2.e_2$a_2$b;
import b2.e_2$a_2$c;
import b2.e_2$a_2$d;

import com.allevan.lorroren.color.ColorScope;
import com.allevan.lorroren.color.ColorTheme;
import com.allevan.lorroren.textstyle.subsystem.TextStyleKey;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.bind.t1_2;

import app.render2.y0_2;

public final class OutlinedCardComposable implements Function3 {
    /**
     * Supplies the image, favIcon, title and description; composer.changed on this item decides
     * when the remembered semantics and click callbacks are rebuilt.
     */
    public final ListItemModel.TitledListItem item;
    /**
     * Receives the whole item when the favIcon button is clicked, wrapped in ItemClickAction2.
     */
    public final Function1 onClick;

    public OutlinedCardComposable(ListItemModel.TitledListItem titledListItem, Function1 consumer) {
        this.item = titledListItem;
        this.onClick = consumer;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        b0.o_2 OutlinedCard = (b0.o_2) a;
        Composer composer = (Composer) b;
        int changed = (Integer) c;
        Intrinsics.checkNotNullParameter(OutlinedCard, "$this$OutlinedCard");
        // The body runs only when this check passes; changed 0x10 makes the second argument false
        // because 0x10 & 0x11 is 16, while 0x01 or 0x11 give true.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            // Outer box holding the image and the gradient overlay
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.a;
            z1.w_2 boxPolicy = b0.g_2.d(c1.b_2.a_2.a, false);
            int compositeKeyHash = Long.hashCode(composer.v());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = c1.f_2.b(fillMaxSize, composer);
            e_2$a constructor = b2.e_2.a_2.b_5;
            // A null applier stops emission through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // The first composition creates the box node; recompositions reuse the node already at
            // this position.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            c1_2.c(boxPolicy, composer, b2.e_2.a_2.f);
            c1_2.c(localMap, composer, b2.e_2.a_2.e_4);
            e_2$a_2$a setCompositeKeyHash = b2.e_2.a_2.g;
            // The key hash is applied only when inserting or when it differs from the remembered
            // value, so an unchanged pass skips the write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash);
                composer.apply(compositeKeyHash, setCompositeKeyHash);
            }
            c1_2.c(materialize, composer, b2.e_2.a_2.d_4);
            ListItemModel.TitledListItem titledListItem = this.item;
            String image = titledListItem.image;
            // A null image skips the painter entirely; each branch passes its own key to
            // composer.J, and both reach composer.C afterwards.
            if (image == null) {
                composer.J(-21162746);
            } else {
                composer.J(-21162745);
                y0_2.a(DrawablePainterKt.rememberImagePainter(image, false, false, composer, 0, 14), null,
                        androidx.compose.foundation.layout.d_2.c, null, z1.g_2.a_2.a, 0.0F, null, composer, 25008, 104);
            }
            composer.C();

            // Vertical gradient from transparent to half-transparent black
            Modifier gradientArea = androidx.compose.foundation.layout.d_2.b(fillMaxSize, 0.5F);
            // Each stop pairs an offset with a colour; the two loops below split them into
            // parallel lists in the same order, so index i in both lists describes one stop.
            Pair[] stops = new Pair[2];
            Float startStop = 0.0F;
            long transparent = j1.r_2.g;
            j1.r_2 startColor = new j1.r_2(transparent);
            stops[0] = new Pair<>(startStop, startColor);
            Float endStop = 0.64F;
            long halfBlack = j1.r_2.b(0.5F, j1.r_2.b);
            j1.r_2 endColor = new j1.r_2(halfBlack);
            stops[1] = new Pair<>(endStop, endColor);
            Pair[] colorStops = Arrays.copyOf(stops, 2);
            // Each offset packs two floats into one long, the first in the high 32 bits and the
            // second in the low 32 bits; the start packs (0, 0) and the end (0, +infinity), so
            // only the second component differs.
            long startOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            long endOffset = (long) Float.floatToRawIntBits(0.0F) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
            int length = colorStops.length;
            ArrayList colors = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                // Each stop's colour is rebuilt as a new j1.r_2 from its raw long value, in stop
                // order.
                long value = ((j1.r_2) colorStops[i].getSecond()).a;
                colors.add(new j1.r_2(value));
            }
            int length1 = colorStops.length;
            ArrayList offsets = new ArrayList<>(length1);
            for (int i = 0; i < length1; i++) {
                offsets.add(Float.valueOf(((Number) colorStops[i].getFirst()).floatValue()));
            }
            Modifier background = androidx.compose.foundation.a_2.a(gradientArea,
                    new j1.g0_2(colors, offsets, startOffset, endOffset));
            c1.c_2 alignment = c1.b_2.a_2.h;
            b0.g_2.a(androidx.compose.foundation.layout.b_2.a.a(background, alignment), composer, 0);

            // Column with the favourite button, a spacer and the title
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.c;
            // Third child of the outer box; this column node is closed by the first of the two
            // endNode calls at the end.
            b0.n_2 columnPolicy = b0.l_2.a(b0.c_2.c, c1.b_2.a_2.l, composer, 0);
            int columnKeyHash = Long.hashCode(composer.v());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = c1.f_2.b(fillMaxWidth, composer);
            e_2$a nodeConstructor = b2.e_2.a_2.b_5;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            e_2$a_2$b setMeasurePolicy = b2.e_2.a_2.f;
            c1_2.c(columnPolicy, composer, setMeasurePolicy);
            e_2$a_2$d setLocals = b2.e_2.a_2.e_4;
            c1_2.c(columnLocalMap, composer, setLocals);
            e_2$a_2$a setKeyHash = b2.e_2.a_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                composer.updateRememberedValue(columnKeyHash);
                composer.apply(columnKeyHash, setKeyHash);
            }
            e_2$a_2$c setModifier = b2.e_2.a_2.d_4;
            c1_2.c(columnModifier, composer, setModifier);
            String favIcon = titledListItem.favIcon;
            Object empty = Composer.Companion.getEmpty();
            Modifier.Companion modifier = Modifier.Companion;
            // Without a favIcon, no button row is emitted; both branches still call composer.J and
            // composer.C, each with its own key.
            if (favIcon == null) {
                composer.J(-1237928313);
                composer.C();
            } else {
                composer.J(-1237928312);
                FillElement rowFill = androidx.compose.foundation.layout.d_2.c;
                // The row reuses the setters fetched for the column (measure policy, locals, key
                // hash and modifier), so only its policy and modifier values differ.
                g1_2 rowPolicy = e1_2.a(b0.c_2.b, c1.b_2.a_2.j, composer, 6);
                int rowKeyHash = Long.hashCode(composer.v());
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = c1.f_2.b(rowFill, composer);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                c1_2.c(rowPolicy, composer, setMeasurePolicy);
                c1_2.c(rowLocalMap, composer, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    composer.updateRememberedValue(rowKeyHash);
                    composer.apply(rowKeyHash, setKeyHash);
                }
                c1_2.c(rowModifier, composer, setModifier);
                i0.e_2 shape = i0.f_2.a;
                ColorScope surface = ColorTheme.colors.card.content.surface;
                Object provider = composer.rememberedValue();
                // The Empty sentinel marks the first pass; after that, the same
                // InterestsUpdatedSupplier(1) is read back as the background colour fallback.
                if (provider == empty) {
                    provider = new InterestsUpdatedSupplier(1);
                    composer.updateRememberedValue(provider);
                }
                n0.j_2 cardColors = i8.w0_2.b(surface.resolveColor("background", (Function0) provider, composer), composer, 0);
                Modifier buttonModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.d_2.d(modifier, 50), 8);
                // The semantics callback is rebuilt when the item changes, so the content
                // description follows the current item's favIcon description.
                boolean itemChanged = composer.changed(titledListItem);
                Object rememberedValue = composer.rememberedValue();
                if (itemChanged || rememberedValue == empty) {
                    rememberedValue = new DatePickerSemanticsLambda(titledListItem, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Modifier semantics = i2.r_2.a(buttonModifier, (Function1) rememberedValue);
                n0.m_2 elevation = i8.w0_2.c(4, 2, 60);
                Function1 onClick = this.onClick;
                // The bitwise | makes both changed calls run on every pass, so neither call's slot
                // read and write is skipped as it would be with ||.
                boolean changedInstance = composer.changedInstance(onClick) | composer.changed(titledListItem);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance || rememberedValue2 == empty) {
                    rememberedValue2 = new ItemClickAction2(titledListItem, onClick);
                    composer.updateRememberedValue(rememberedValue2);
                }
                // The button's content is a CardComposable built with favIcon, so the icon inside
                // the button is painted from that string.
                n0.t_2.b((Function0) rememberedValue2, semantics, false, shape, cardColors, elevation, null, null,
                        y0.e_2.b(-1918967708, new CardComposable(favIcon), composer), composer, 100663296, 196);
                // Closes the row node before the column continues with the weight element and the
                // title.
                composer.endNode();
                composer.C();
            }
            if (!(1.0F > 0.0)) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1 with fill set to true, emitted between the optional button row and the
            // title text.
            l1_2.d(new LayoutWeightElement(1.0F, true), composer);
            String title = titledListItem.title;
            ColorScope content = ColorTheme.colors.card.content;
            Object provider2 = composer.rememberedValue();
            if (provider2 == empty) {
                provider2 = new ButtonColorsSupplier(1);
                composer.updateRememberedValue(provider2);
            }
            // The label colour resolves from the card content scope under the key "label"; its
            // fallback is a ButtonColorsSupplier(1) created on the first pass only.
            long labelColor = content.resolveColor("label", (Function0) provider2, composer);
            TextStyleSubsystem subsystem = AppTheme.textStyles.subsystem;
            t1_2 textStyle = subsystem.createTextStyle("label", TextStyleKey.Styles.headlineL,
                    new TextStyleKey[0], composer);
            // horizontalPadding 12 is passed as both the first and third values, with 0 and 8 as
            // the others, on the bare Modifier.Companion rather than on the fill modifier.
            float horizontalPadding = 12;
            Modifier labelModifier = androidx.compose.foundation.layout.c_2.e(modifier, horizontalPadding, 0,
                    horizontalPadding, 8);
            // TitleSemanticsLambda captures nothing, so it is remembered once and never rebuilt.
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new TitleSemanticsLambda();
                composer.updateRememberedValue(rememberedValue3);
            }
            n0.u0_2.a(title, i2.r_2.a(labelModifier, (Function1) rememberedValue3), labelColor, 0L, 0L, null, 0L, 2,
                    false, 3, 0, textStyle, composer, 0, 24960, 110584);
            // Closes the column first and then the outer box, in the reverse of the order they
            // were opened.
            composer.endNode();
            composer.endNode();
        } else {
            // When the check fails, the whole group is skipped and its earlier output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
