/*
 * Four-way supplier chosen by type, each mode reading from a different context object. Mode 0
 * returns the list's scroll offset, 1 the dismissible state's current value and 2 the
 * advertisement from onboarding layout data. Every other mode refreshes a click node's indication
 * from the current composition locals, rebuilding the indication node when the provided factory
 * differs from the stored one.
 */
package app.ui.lambdas;

import app.checks.Preconditions;
import app.clickable.ClickNode;
import app.clickable.IndicationFactory;
import app.clickable.IndicationSpec;
import app.fragment.DataFragment;
import app.menu.AdOnboardingFragment;
import app.node.LocalValues;
import app.node.NodeDelegate;
import app.ui.state.DismissibleState;
import com.allevan.lorroren.onboarding.ads.AdOnboardingLayoutData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierOrOwnerLambda implements Function0 {
    /**
     * 0, 1 and 2 pick the read-only modes; any other value picks the indication refresh.
     */
    public final int type;
    /**
     * Must match the type: ListSemanticsNode, DismissibleState, AdOnboardingFragment or ClickNode.
     */
    public final Object context;

    public ModifierOrOwnerLambda(Object context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public Object invoke() {
        int t = type;
        Object c = context;
        if (t != 0) {
            if (t != 1) {
                if (t != 2) {
                    ClickNode clickNode = (ClickNode) c;
                    // Reads the indication provided at this click node's position.
                    IndicationSpec indication = (IndicationSpec) LocalValues.current(clickNode, androidx.compose.foundation.e_2.a);
                    // Only IndicationFactory instances are accepted; anything else is reported
                    // through Preconditions.illegalArgument with the instance in the message.
                    if (!(indication instanceof IndicationFactory)) {
                        Preconditions.illegalArgument("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: " + indication);
                    }
                    IndicationFactory currentFactory = clickNode.indicationFactory;
                    // The new factory is stored first, so currentFactory keeps the previous value
                    // for the comparison.
                    IndicationFactory newFactory = clickNode.indicationFactory = (IndicationFactory) indication;
                    // Rebuild the indication node only when the provided factory actually changed.
                    if (currentFactory != null && !Intrinsics.areEqual(newFactory, currentFactory)) {
                        NodeDelegate indicationNode = clickNode.indicationNode;
                        // Rebuilds when a node exists, or when none exists and indication is not
                        // lazy; a lazy indication never created stays uncreated.
                        if (indicationNode != null || !clickNode.lazyIndication) {
                            if (indicationNode != null) {
                                clickNode.undelegate(indicationNode);
                            }
                            // The reference is cleared before recreateIndication runs, so the
                            // rebuild starts with no node.
                            clickNode.indicationNode = null;
                            clickNode.recreateIndication();
                        }
                    }
                    return Unit.INSTANCE;
                } else {
                    // The context must be an AdOnboardingFragment or the cast fails.
                    DataFragment dataFragment = (AdOnboardingFragment) c;
                    AdOnboardingFragment.Companion companion = AdOnboardingFragment.Companion;
                    return ((AdOnboardingLayoutData) dataFragment.getData2()).advertisement.value;
                }
            } else {
                // Mode 1 returns the dismissible state's current value.
                return ((DismissibleState) c).currentValue();
            }
        } else {
            // Mode 0 returns the scroll offset from the list's semantic state.
            return ((ListSemanticsNode) c).semanticState.scrollOffset();
        }
    }
}
