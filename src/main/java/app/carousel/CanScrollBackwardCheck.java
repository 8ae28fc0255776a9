/*
 * Answers whether the carousel can move back one page and, if it can, starts that scroll. It is
 * the action behind the backward accessibility action that CarouselSemanticsBuilder creates.
 */
package app.carousel;

import analytics2.CoroutineUtils;

import coroutines.CoroutineScope;

import functions.Supplier;

import support.PagerState;

public final class CanScrollBackwardCheck implements Supplier {
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final TextFieldHolder state;

    public CanScrollBackwardCheck(TextFieldHolder textFieldHolder, CoroutineScope coroutineScope, PagerState pagerState) {
        this.state = textFieldHolder;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        TextFieldHolder textFieldHolder = this.state;
        boolean z = textFieldHolder.intState.getCurrentPage() > 0;
        // The result is true only when a previous page exists. For example, on page 0 it returns
        // false and launches nothing. The scroll runs later in scope, so the true result comes
        // back before the page has moved.
        if (z) {
            CoroutineUtils.launch(this.scope, null, null, new CarouselKt.ScrollToPreviousPage(textFieldHolder, this.pagerState, null), 3);
        }
        return Boolean.valueOf(z);
    }
}
