/*
 * Supplies one of two serializers by kind. Kind 0 returns RestrictedArea's generated serializer,
 * and any other kind wraps ContentRecipeInfo's generated serializer in n0_2.
 */
package bindings;

import com.allevan.core.content.manager.State;
import com.allevan.core.content.recipe.ContentRecipeInfo;
import com.allevan.core.services.iplocation.IPLocationRestrictedAreaCondition;
import com.allevan.core.services.iplocation.RestrictedArea;

import descriptors.n0_2;

import wr.Function0;

public final class ContentSerializerFactory implements Function0 {

    /**
     * Fixed at construction; every value other than 0 takes the second branch.
     */
    public final int kind;
    public ContentSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke() {
        switch (kind) {
            case 0:
                IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData.Companion dataCompanion = IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData.Companion;
                return RestrictedArea.Companion.serializer();
            default:
                State.Opened.Companion openedCompanion = State.Opened.Companion;
                return new n0_2<>(ContentRecipeInfo.$serializer.INSTANCE);
        }
    }
}
