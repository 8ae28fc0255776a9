/*
 * Supplies a value by kind. Kind 0 gives RestrictedArea's serializer, and kind 1 builds one
 * through d0_2.d from a qualified name and the OTAContent.Type constants. Kind 2 gives the status
 * bar style serializer. Any other kind returns a plain String rather than a serializer.
 */
package bindings;

import com.allevan.core.content.manager.Content;
import com.allevan.core.content.ota.OTAContent;
import com.allevan.core.services.iplocation.IPLocation;
import com.allevan.core.services.iplocation.RestrictedArea;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.color.OverrideStatusBar;

import h1.d0_2;

import wr.Function0;

public final class SerializerFactory implements Function0 {

    public final int kind;
    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override

    public final Object invoke() {
        switch (kind) {
            case 0:
                IPLocation.Companion locationCompanion = IPLocation.Companion;
                return RestrictedArea.Companion.serializer();
            case 1:
                Content.Companion contentCompanion = Content.Companion;
                String fqName = "com.allevan.core.content.ota.OTAContent.Type";
                // values() returns a new array on each call, holding every constant in declaration
                // order.
                OTAContent.Type[] values = OTAContent.Type.values();
                return d0_2.d(fqName, values);
            case 2:
                OverrideStatusBar.Companion statusBarCompanion = OverrideStatusBar.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
            default:
                // This branch returns a String, so a caller that casts the result to a serializer
                // type would fail here.
                return "inapplicable";
        }
    }
}
