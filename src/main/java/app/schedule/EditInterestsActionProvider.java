/*
 * Returns one of three values picked by id: for 0, an e1_2 built from the TappedEditMyInterests
 * singleton and its fully qualified name; for 1, an l0_2 pairing w1_2.a with the Asset.Format
 * serializer; otherwise, a brand colour.
 */
package app.schedule;

import com.allevan.core.asset.recipe.Asset;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedEditMyInterests;
import com.allevan.lorroren.color.ColorScope;

import java.lang.annotation.Annotation;

import descriptors.e1_2;
import descriptors.l0_2;
import descriptors.w1_2;

public final class EditInterestsActionProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public EditInterestsActionProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                return new e1_2("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedEditMyInterests", ScheduleAction$User$TappedEditMyInterests.INSTANCE, new Annotation[0]);
            case 1:
                Asset.Companion companion = Asset.Companion;
                return new l0_2(w1_2.a, Asset.Format.$serializer.INSTANCE);
            default:
                ColorScope.Companion companion2 = ColorScope.Companion;
                // Every id except 0 and 1 reaches this branch. The colour is read from
                // ColorScope.Companion.current() when a() runs, not at construction, so it follows
                // whichever scope is current at that moment.
                return ColorScope.Companion.current().brand.primary;
        }
    }
}
