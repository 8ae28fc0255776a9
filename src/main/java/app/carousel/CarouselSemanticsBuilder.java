/*
 * Builds the carousel's accessibility semantics. It sets a content description formatted from the
 * current page, and adds two custom actions that move the pager forward and backward. Every call
 * reads the holder's current page, so the description and the actions match whatever page is
 * showing when semantics are rebuilt.
 */
package app.carousel;

import base.Unit;

import coroutines.CoroutineScope;

import functions.Consumer;

import internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import lists.ListUtils;

import reflect.KPropertyRef;

import semantics.CustomAccessibilityAction;
import semantics.SemanticsActions;
import semantics.SemanticsKt;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

import support.PagerState;

public final class CarouselSemanticsBuilder implements Consumer {
    public final String backwardLabel;
    public final String forwardLabel;
    public final String labelFormat;
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final TextFieldHolder state;

    public CarouselSemanticsBuilder(String str, TextFieldHolder textFieldHolder, String str2, String str3, CoroutineScope coroutineScope, PagerState pagerState) {
        this.labelFormat = str;
        this.state = textFieldHolder;
        this.forwardLabel = str2;
        this.backwardLabel = str3;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        TextFieldHolder state = this.state;
        // labelFormat receives four arguments in order: title, 1-based page number, item count,
        // and the current item's description. On page index 0 of 3 items the numbers are 1 and 3.
        // An empty list makes the get call throw.
        SemanticsKt.setContentDescription(semantics, String.format(this.labelFormat, Arrays.copyOf(new Object[]{state.title, Integer.valueOf(state.intState.getCurrentPage() + 1), Integer.valueOf(state.list.size()), ((CarouselPageItem) state.list.get(state.intState.getCurrentPage())).contentDescription}, 4)));
        // The forward action comes first and the backward action second. Each action's lambda
        // returns whether it could scroll, and launches the scroll in scope when it can.
        List actions = ListUtils.listOf(new CustomAccessibilityAction[]{new CustomAccessibilityAction(this.forwardLabel, new CanScrollForwardCheck(state, this.scope, this.pagerState)), new CustomAccessibilityAction(this.backwardLabel, new CanScrollBackwardCheck(state, this.scope, this.pagerState))});
        SemanticsPropertyKey customActionsKey = SemanticsActions.CustomActions;
        KPropertyRef<Object> customActionsProperty = SemanticsKt.delegatedProperties[28];
        // Stores the action list under SemanticsActions.CustomActions, replacing any value set
        // earlier on this receiver.
        semantics.set(customActionsKey, actions);
        return Unit.INSTANCE;
    }
}
