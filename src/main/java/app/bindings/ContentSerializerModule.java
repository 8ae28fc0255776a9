/*
 * Acts as a no-argument factory that builds one serializer object, chosen by the kind fixed at
 * construction. Every branch calls new, so each call to invoke returns a fresh object, and the
 * same kind always picks the same branch.
 */
package app.bindings;

import com.allevan.event.stage.content.ContentStage;
import com.allevan.lorroren.filtering.FilteringInfo;
import com.allevan.lorroren.search.SearchLayoutData;
import com.allevan.lorroren.search.logic.SearchProviderInfo;
import com.allevan.lorroren.tabBar.TabBarData;
import com.allevan.thuzi.localstorage.ThuziState;

import descriptors.e_2;
import descriptors.l0_2;
import descriptors.StringSerializer;

import wr.Function0;

public final class ContentSerializerModule implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 3 have their own cases, and any other value,
     * negative ones included, falls to the TabBarData.Item branch.
     */
    public final int kind;

    public ContentSerializerModule(int kind) {
        this.kind = kind;
    }

    @Override // wr.Function0
    public final Object invoke() {
        // Kinds 0 and 2 build the same shape of result around StringSerializer, so they differ
        // only in which companion is read first.
        switch (this.kind) {
            case 0:
                ContentStage.Companion contentStageCompanion = ContentStage.Companion;
                return new e_2(StringSerializer.INSTANCE);
            case 1:
                FilteringInfo.Companion filteringInfoCompanion = FilteringInfo.Companion;
                // Kind 1 is the only branch here that takes two element serializers, pairing
                // StringSerializer with FilterValueSerializer.
                return new l0_2(StringSerializer.INSTANCE, com.allevan.lorroren.filtering.FilterValueSerializer.INSTANCE);
            case 2:
                ThuziState.Companion thuziStateCompanion = ThuziState.Companion;
                return new e_2(StringSerializer.INSTANCE);
            case 3:
                SearchLayoutData.Companion searchLayoutDataCompanion = SearchLayoutData.Companion;
                return new e_2(SearchProviderInfo.$serializer.INSTANCE);
            default:
                TabBarData.Companion tabBarDataCompanion = TabBarData.Companion;
                return new e_2(TabBarData.Item.$serializer.INSTANCE);
        }
    }
}
