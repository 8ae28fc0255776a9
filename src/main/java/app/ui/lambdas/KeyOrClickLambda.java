/*
 * Dual-purpose callback. Mode 0 maps an item key to its position in the list's item provider, and
 * any other mode forwards a clicked view to a back-click listener.
 */
package app.ui.lambdas;

import android.view.View;

import app.clicks.ViewBinder;
import com.allevan.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyOrClickLambda implements Function1 {
    public final int mode;
    public final Object target;

    public KeyOrClickLambda(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        int index = mode;
        Object targetObject = target;

        if (index == 0) {
            ListSemanticsNode semanticsNode = (ListSemanticsNode) targetObject;
            // The provider is fetched fresh on each call, so the lookup sees the current item set.
            ItemProvider stateProvider = semanticsNode.itemProvider.invoke();
            int totalCount = stateProvider.count();

            // Linear scan in index order. A duplicate key resolves to its lowest index, and a key
            // not present gives -1.
            for (int i = 0; i < totalCount; i++) {
                Object key = stateProvider.getKey(i);
                if (key.equals(o)) {
                    return i;
                }
            }
            return -1;
        } else {
            // Non-zero modes require the target to be a BackClickListener; the view must be
            // non-null.
            ViewBinder.BackClickListener clickListener = (ViewBinder.BackClickListener) targetObject;
            View view = (View) o;
            int styleId = NavigateBackButton.styleId;
            Intrinsics.checkNotNullParameter(view, "it");
            clickListener.onClick(view);
            return Unit.INSTANCE;
        }
    }
}
