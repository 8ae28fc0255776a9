/*
 * Content lambda for an outlined card that emits a full-size box and fills it according to the
 * card's style type, then overlays the label when there is one. Style ordinal 0 draws the painter
 * straight into the box. Ordinal 1 draws it inside a 60-unit badge of two stacked circles, and any
 * other ordinal throws. Each layout node runs the same sequence: q(), then w or A(), then c1_2.c
 * with the policy, the local map and the modifier, with the key hash between them, and finally
 * H(). Lambdas passed down are kept in composer slots so later passes get the same instances.
 */
package cardcollection;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import app.binding.BadgeAndInterestSerializers;

import app.defaults.DefaultValueLambda;

import app.theme.Theme;

import app.layout.c1_2;

import b2.e_2$a_2$a;
import b2.e_2$a_2$b;
import b2.e_2$a_2$c;
import b2.e_2$a_2$d;

import com.allevan.lorroren.color.ColorPalette;
import com.allevan.lorroren.color.ColorTheme;
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec;
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import d0.g0_2;

import analytics2.o1_2;

import ir.NoWhenBranchMatchedException;
import ir.Unit;

import app.ui.bind.t1_2;

import app.lambdas.u0_2;

import app.compose.l2_2;
import app.compose.n_2;

import app.render2.y0_2;

import wr.Function0;
import wr.Function1;
import wr.Function3;

import xr.Intrinsics;

import z1.w_2;

public final class OutlinedCardContent
implements Function3 {
    public final CardItem state;
    public final n1.a_2 painter;
    public final ColorTheme.Widget.Colors colorScheme;

    public OutlinedCardContent(CardItem cardItem, n1.a_2 painter, ColorTheme.Widget.Colors colors) {
        this.state = cardItem;
        this.painter = painter;
        this.colorScheme = colors;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        b0.o_2 cardScope = (b0.o_2) object;
        n_2 composer = (n_2) object2;
        int changed = (Integer) object3;
        Intrinsics.checkNotNullParameter(cardScope, "$this$OutlinedCard");
        // B receives bit 0 of changed and whether the 0x11 bits differ from 16. When B returns
        // false, the whole body is bypassed and only u() runs.
        if (composer.B(changed & 1, (changed & 0x11) != 16)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            c1.c_2 topStart = c1.b_2.a_2.a;
            w_2 boxPolicy = b0.g_2.d(topStart, false);
            int compositeKeyHash = Long.hashCode(composer.v());
            l2_2 localMap = composer.y();
            c1.g_2 boxModifier = c1.f_2.b(fillMaxSize, composer);
            e_2$a nodeConstructor = b2.e_2.a_2.b_5;
            // A null result from s() ends in q0.i.b() followed by throw null, so nothing below
            // runs without it.
            if (composer.s() == null) {
                q0.i.b();
                throw null;
            }
            composer.q();
            // l() decides whether the node is built from nodeConstructor through w or A() is
            // called instead; the setters after it run either way.
            if (composer.l()) {
                composer.w(nodeConstructor);
            } else {
                composer.A();
            }
            e_2$a_2$b setMeasurePolicy = b2.e_2.a_2.f;
            c1_2.c(boxPolicy, composer, setMeasurePolicy);
            e_2$a_2$d setLocalMap = b2.e_2.a_2.e_4;
            c1_2.c(localMap, composer, setLocalMap);
            e_2$a_2$a setCompositeKeyHash = b2.e_2.a_2.g;
            // The key hash is written only when l() is true or f() holds a different value, so an
            // unchanged hash is not written again.
            if (composer.l() || !Intrinsics.areEqual(composer.f(), compositeKeyHash)) {
                composer.D(compositeKeyHash);
                composer.b(compositeKeyHash, setCompositeKeyHash);
            }
            e_2$a_2$c setModifier = b2.e_2.a_2.d_4;
            c1_2.c(boxModifier, composer, setModifier);
            CardItem card = this.state;
            CardCollectionWidgetParameters.Style style = card.style;
            String contentDescription = card.contentDescription;
            // Only ordinals 0 and 1 are handled. Any other ordinal opens group 2074393488, closes
            // it and throws NoWhenBranchMatchedException.
            int ordinal = style.type.ordinal();
            n1.a_2 painter = this.painter;
            ColorTheme.Widget.Colors colors = this.colorScheme;
            // Each f() result is compared with this sentinel. A lambda is constructed and handed
            // to D only on a match; otherwise the value f() returned is reused.
            Object empty = n_2.a_2.a;
            c1.g_2.a_2 baseModifier = c1.g_2.a_2.s;
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    composer.J(2074393488);
                    composer.C();
                    throw new NoWhenBranchMatchedException();
                }
                // Image drawn inside two stacked circles
                composer.J(-117875450);
                c1.g_2 padded = androidx.compose.foundation.layout.c_2.d(baseModifier, 18, 24);
                float iconSize = 60;
                // The 60-by-60 badge, padded with 18 and 24, takes alignment b inside the outer
                // box and hosts both circles and the image as a nested node.
                c1.g_2 iconBoxModifier = boxScope.a(androidx.compose.foundation.layout.d_2.e(padded, iconSize, iconSize), c1.b_2.a_2.b);
                w_2 iconBoxPolicy = b0.g_2.d(topStart, false);
                int iconKeyHash = Long.hashCode(composer.v());
                l2_2 iconLocalMap = composer.y();
                c1.g_2 iconMaterialized = c1.f_2.b(iconBoxModifier, composer);
                if (composer.s() == null) {
                    q0.i.b();
                    throw null;
                }
                composer.q();
                if (composer.l()) {
                    composer.w(nodeConstructor);
                } else {
                    composer.A();
                }
                c1_2.c(iconBoxPolicy, composer, setMeasurePolicy);
                c1_2.c(iconLocalMap, composer, setLocalMap);
                if (composer.l() || !Intrinsics.areEqual(composer.f(), iconKeyHash)) {
                    composer.D(iconKeyHash);
                    composer.b(iconKeyHash, setCompositeKeyHash);
                }
                c1_2.c(iconMaterialized, composer, setModifier);
                c1.c_2 center = c1.b_2.a_2.e;
                c1.g_2 outerCircleModifier = boxScope.a(fillMaxSize, center);
                Object outerCircle = composer.f();
                if (outerCircle == empty) {
                    outerCircle = new CardCollectionCanvasLambda(0);
                    composer.D(outerCircle);
                }
                // The outer circle fills the 60x60 badge, so its radius is max(60, 60) / 2 = 30,
                // in the fixed color from CardCollectionCanvasLambda.
                o1_2.b(outerCircleModifier, (Function1) outerCircle, composer, 48);
                float inset = 2;
                // The inner canvas is the badge shrunk by the inset of 2, so its radius (half its
                // larger side) is below the outer 30, leaving a ring of the outer color visible.
                c1.g_2 innerCircleModifier = boxScope.a(androidx.compose.foundation.layout.c_2.d(fillMaxSize, inset, inset), center);
                Object innerCircle = composer.f();
                if (innerCircle == empty) {
                    innerCircle = new CanvasDrawCircleLambda();
                    composer.D(innerCircle);
                }
                o1_2.b(innerCircleModifier, (Function1) innerCircle, composer, 48);
                ColorPalette palette = colors.palette;
                Object defaultImageColor = composer.f();
                if (defaultImageColor == empty) {
                    defaultImageColor = new DefaultValueLambda(1);
                    composer.D(defaultImageColor);
                }
                // The image tint comes from the palette's "image" entry, with the slot-kept
                // DefaultValueLambda(1) passed as the fallback.
                long imageColor = palette.color("image", (Function0) defaultImageColor, composer);
                j1.n_2 tint = new j1.n_2(5, imageColor);
                float imageSize = 40;
                // The image is 40 by 40 and uses the same alignment as the circles, so it sits
                // inside the 60-unit badge.
                y0_2.a(painter, contentDescription, boxScope.a(androidx.compose.foundation.layout.d_2.e(baseModifier, imageSize, imageSize), center), null, null, 0.0F, tint, composer,
                        0, 56);
                // H() closes the badge's node before C() closes group -117875450, the reverse of
                // the order in which they were opened.
                composer.H();
                composer.C();
            } else {
                composer.J(-118286169);
                // Ordinal 0 draws the painter with modifier d_2.a directly in the outer box, with
                // no badge and no tint.
                y0_2.a(painter, contentDescription, androidx.compose.foundation.layout.d_2.a, null, z1.g_2.a_2.a, 0.0F, null, composer, 24960, 104);
                composer.C();
            }
            String label = card.label;
            if (label == null) {
                // A null label still opens a group so that both paths leave exactly one group for
                // the shared C() below. The two keys differ by one so the two cases stay apart.
                composer.J(-116401866);
            } else {
                composer.J(-116401865);
                // The scrim uses d_2.a with the factor 0.45 and alignment h, and draws the
                // slot-kept gradient from DrawWithCacheGradientLambda behind the text.
                c1.g_2 scrimModifier = boxScope.a(androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.a,
                        0.45F), c1.b_2.a_2.h);
                Object gradient = composer.f();
                if (gradient == empty) {
                    gradient = new DrawWithCacheGradientLambda(0);
                    composer.D(gradient);
                }
                b0.g_2.a(androidx.compose.ui.draw.a_2.b(scrimModifier, (Function1) gradient), composer, 0);
                Object defaultLabelColor = composer.f();
                if (defaultLabelColor == empty) {
                    defaultLabelColor = new BadgeAndInterestSerializers(2);
                    composer.D(defaultLabelColor);
                }
                // The label color comes from the widget colors' "label" entry with a slot-kept
                // fallback. The text style is the theme's "label" style, with captionS as the base
                // spec and no extra specs.
                long labelColor = colors.color("label", (Function0) defaultLabelColor, composer);
                TextStyleResolver textStyles = Theme.current.textStyles;
                t1_2 labelStyle = textStyles.resolve("label", TextStyleSpec.Predefined.captionS,
                        new TextStyleSpec[0], composer);
                // The text takes alignment g inside the box and is padded with 9 and 10.
                c1.g_2 labelModifier = androidx.compose.foundation.layout.c_2.d(boxScope.a(baseModifier, c1.b_2.a_2.g), 9, 10);
                Object semantics = composer.f();
                if (semantics == empty) {
                    semantics = new g0_2(1);
                    composer.D(semantics);
                }
                // The slot-kept g0_2(1) lambda is attached to the text's modifier through i2.r_2.a
                // before u0_2.a renders the label.
                u0_2.a(label, i2.r_2.a(labelModifier, (Function1) semantics), labelColor, 0L, 0L, null, 0L, 2, false, 3, 0, labelStyle, composer, 0, 24960, 110584);
            }
            // This C() closes whichever label group was opened, and H() then closes the outer box
            // node opened at the start.
            composer.C();
            composer.H();
        } else {
            // Reached only when B returned false; no node or group above is emitted.
            composer.u();
        }
        return Unit.INSTANCE;
    }
}
