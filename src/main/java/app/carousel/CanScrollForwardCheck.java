/*
 * Answers whether the carousel can move forward one page and, if it can, launches that scroll in
 * the given coroutine scope. It backs the forward custom accessibility action built by
 * CarouselSemanticsBuilder.
 */
package app.carousel;

import analytics2.CoroutineUtils;

import coroutines.CoroutineScope;

import functions.Supplier;

import java.util.ArrayList;

import support.PagerState;

public final class CanScrollForwardCheck implements Supplier {
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final TextFieldHolder state;

    public CanScrollForwardCheck(TextFieldHolder textFieldHolder, CoroutineScope coroutineScope, PagerState pagerState) {
        this.state = textFieldHolder;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        TextFieldHolder textFieldHolder = this.state;
        int currentPage = textFieldHolder.intState.getCurrentPage();
        ArrayList arrayList = textFieldHolder.list;
        // With 3 items the last index is 2, so page 1 gives true and page 2 gives false. An empty
        // list makes the bound -1, so page 0 gives false and no scroll is launched.
        boolean z = currentPage < arrayList.size() - 1;
        if (z) {
            // The launch is asynchronous, so the returned Boolean only reports that a scroll was
            // requested.
            CoroutineUtils.launch(this.scope, null, null, new CarouselKt.ScrollToNextPage(textFieldHolder, this.pagerState, null), 3);
        }
        return Boolean.valueOf(z);
    }
}
