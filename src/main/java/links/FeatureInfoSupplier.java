/*
 * Builds a value chosen by kind. Kind 0 gives a map serializer with String keys and FeatureInfo
 * values; every other kind gives 16 converted by ViewUtils.dpToPx.
 */
package links;

import com.allevan.lorroren.links.LinksConfiguration;
import com.allevan.lorroren.navigation.feature.info.FeatureInfo;

import app.content2.ViewUtils;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class FeatureInfoSupplier implements kotlin.jvm.functions.Function0<Object> {
	public final int kind;
	public FeatureInfoSupplier(int kind) {
		this.kind = kind;
	}
	@Override public final Object invoke() {
		// Only 0 is a distinct case, so any nonzero kind, including negative values, falls through
		// to the dpToPx result.
		switch (kind) {
			case 0:
				final LinksConfiguration.Companion companion = LinksConfiguration.Companion;
				return BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE),
						FeatureInfo.Companion.serializer());
			default:
				return ViewUtils.dpToPx(16);
		}
	}
}
