/*
 * Acts as a two-mode callback. Mode 0 turns an effect scope into a release result for cached item
 * content, and any other mode handles a view click on the main action card by passing the card's
 * button action to the fragment.
 */
package app.ui.lambdas;

import android.view.View;

import app.compose.EffectScope;
import app.maincard.MainActionCardFragment;
import com.allevan.lorroren.onboarding.maincard.MainActionCardDataActionButton;
import com.allevan.lorroren.onboarding.maincard.MainActionCardLayoutData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActionCardLambda implements Function1 {
    /**
     * Zero selects the effect branch; every other value selects the click branch.
     */
    public final int mode;
    /**
     * Cast per mode: a CachedContent for mode 0, a MainActionCardFragment otherwise.
     */
    public final Object target;

    public ActionCardLambda(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        int selector = mode;
        Object subject = target;
        if (selector != 0) {
            MainActionCardFragment typedFragment = (MainActionCardFragment) subject;
            View view = (View) o;
            KProperty<Object>[] properties = MainActionCardFragment.delegatedProperties;
            Intrinsics.checkNotNullParameter(view, "it");

            MainActionCardDataActionButton button = ((MainActionCardLayoutData) typedFragment.getData2()).actionButton;
            // A card with no action button still calls handleAction, passing null.
            typedFragment.handleAction(button != null ? button.action : null);
            return Unit.INSTANCE;
        } else {
            EffectScope scope = (EffectScope) o;
            ItemContentFactory.CachedContent provider = (ItemContentFactory.CachedContent) subject;
            // The result wraps the captured provider, not the scope argument.
            return new CachedContentRelease(provider);
        }
    }
}
