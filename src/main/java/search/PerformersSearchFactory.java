/*
 * Supplies one of four unrelated values by kind. Kind 0 wraps w1_2.a in e_2, and kind 1 gives an
 * EventParameter named "item_category". Kind 2 gives the text style resolved under "normal" with
 * footnoteS. Any other kind gives 20 dp converted by dpToPx.
 */
package search;

import com.allevan.event.searchProvider.PerformersSearchProvider;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem;
import com.allevan.lorroren.textstyle.subsystem.TextStyles;

import app.compose.AppComponents;
import app.item.keys.EventParameter;
import app.tabbar.TabBarFragment;
import app.content2.ViewUtils;

import es.KProperty;

import descriptors.e_2;
import descriptors.w1_2;

import wr.Function0;

public final class PerformersSearchFactory implements Function0 {

    /**
     * Fixed at construction; every value above 2 takes the dpToPx branch.
     */
    public final int kind;
    public PerformersSearchFactory(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke() {
        switch (kind) {
            case 0:
                PerformersSearchProvider.Params.Companion paramsCompanion = PerformersSearchProvider.Params.Companion;
                return new e_2<>(w1_2.a);
            case 1:
                return new EventParameter("item_category");
            case 2:
                KProperty<Object>[] properties = TabBarFragment.$$delegatedProperties;
                TextStyleSubsystem subsystem = AppComponents.textStyles.subsystem;
                // The style is looked up through AppComponents.textStyles on each invoke rather
                // than stored here.
                return subsystem.resolveTextStyle("normal", TextStyles.Styles.footnoteS);
            default:
                return ViewUtils.dpToPx(20);
        }
    }
}
