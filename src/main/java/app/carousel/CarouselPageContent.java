/*
 * Draws one HorizontalPager page. It looks up the page's CarouselPageItem by index, builds a
 * modifier from the holder's spacing, clears the image's own semantics, and adds a tap action only
 * when the item has an OnTap. The image is then drawn with Crop scaling and the item's content
 * description.
 */
package app.carousel;

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import app.compose.Composer;

import app.ui.state.PagerScope;

import base.Unit;

import foundation.ImageKt;

import functions.Consumer;
import functions.Function4;
import functions.Supplier;

import internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

import modifiers.Modifier;

import scale.ContentScale;

import semantics.SemanticsIds;

import textstyle.DrawablePainterKt;

public final class CarouselPageContent implements Function4 {
    public final Consumer onTap;
    public final TextFieldHolder state;

    public CarouselPageContent(TextFieldHolder textFieldHolder, Consumer consumer) {
        this.state = textFieldHolder;
        this.onTap = consumer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope HorizontalPager = (PagerScope) obj;
        int intValue = (Integer) obj2;
        Composer composer = (Composer) obj3;
        ((Integer) obj4).getClass();
        Intrinsics.checkNotNullParameter(HorizontalPager, "$this$HorizontalPager");
        TextFieldHolder textFieldHolder = this.state;
        // The page index must lie within list, or get throws.
        CarouselPageItem carouselPageItem = (CarouselPageItem) textFieldHolder.list.get(intValue);
        Modifier spaced = androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.d_2.c, textFieldHolder.spacing);
        // The empty semantics block is remembered, so one ClearSemanticsMapper(0) instance is
        // created and then reused on every recomposition.
        Object clearSemantics = composer.rememberedValue();
        Object empty = Composer.Companion.Empty;
        if (clearSemantics == empty) {
            clearSemantics = new ClearSemanticsMapper(0);
            composer.updateRememberedValue(clearSemantics);
        }
        Consumer clearSemanticsBlock = (Consumer) clearSemantics;
        AtomicInteger atomicInteger = SemanticsIds.ids;
        // Using clearAndSetSemantics with a block that sets nothing leaves the page image with no
        // semantics of its own. The carousel-level description from CarouselSemanticsBuilder is
        // left to speak for it.
        Modifier then = spaced.then(new ClearAndSetSemanticsElement(clearSemanticsBlock));
        FullWidthImageCarouselWidgetParameters.OnTap onTap = carouselPageItem.onTap;
        // Each branch opens a group with its own key, so the composer keeps separate slots for
        // pages with and without a tap. The single endReplaceableGroup after the if closes
        // whichever group was opened.
        if (onTap == null) {
            composer.startReplaceableGroup(-2105318479);
        } else {
            composer.startReplaceableGroup(-2105318478);
            Consumer onTapHandler = this.onTap;
            // The tap action is rebuilt only when the handler or the OnTap instance changes, or
            // when nothing is remembered yet. Otherwise the earlier DeferredTapAction is reused.
            boolean changed = composer.changed(onTapHandler) | composer.changedInstance(onTap);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new DeferredTapAction(0, onTapHandler, onTap);
                composer.updateRememberedValue(rememberedValue);
            }
            then = androidx.compose.foundation.c_2.b(then, (Supplier) rememberedValue);
        }
        composer.endReplaceableGroup();
        ImageKt.Image(DrawablePainterKt.rememberImagePainter(carouselPageItem.image, false, false, composer, 0, 14), carouselPageItem.contentDescription, then, null, ContentScale.Companion.Crop, 0.0f, null, composer, 24576, 104);
        return Unit.INSTANCE;
    }
}
