/*
 * Serves as a restartable composable body that does one of two jobs, picked by kind. Kind 0
 * recomposes CarouselDual from a TextFieldHolder, a tap consumer and a modifier. Any other kind
 * calls OverlayRenderer.render with the stored content and style. The three Object fields change
 * meaning with kind, so the constructor's argument order (subject, callback, modifier, flags,
 * kind) must match the branch that reads them.
 */
package app.carousel;

import analytics2.RecomposeScopeImplKt;

import app.compose.Composer;

import base.Unit;

import composables.OverlayStyle;

import functions.Consumer;
import functions.Function2;

import modifiers.Modifier;

import overlay.OverlayRenderer;

public final class CarouselDualContent implements Function2 {
    public final int kind;
    /**
     * Changed flags captured from the first call. Both branches OR in bit 1 and pass the result
     * through updateChangedFlags.
     */
    public final int changedFlags;
    public final Object subject;
    public final Object callback;
    public final Object modifier;

    public CarouselDualContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.callback = obj2;
        this.modifier = obj3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                TextFieldHolder other = (TextFieldHolder) this.subject;
                Consumer onTap = (Consumer) this.callback;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CarouselKt.CarouselDual(other, onTap, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                // In this branch subject is the renderer, modifier holds an OverlayStyle, and
                // callback is handed through as the content to render.
                OverlayRenderer overlayRenderer = (OverlayRenderer) this.subject;
                OverlayStyle style = (OverlayStyle) this.modifier;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                overlayRenderer.render(this.callback, style, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
