package links;

import com.allevan.lorroren.links.LinksConfiguration;
import com.allevan.lorroren.navigation.feature.info.FeatureInfo;

import app.content2.ViewUtils;

import descriptors.l0_2;
import descriptors.w1_2;

public final class FeatureInfoSupplier implements wr.a_2 {
	public final int kind;
	public FeatureInfoSupplier(int kind) {
		this.kind = kind;
	}
	/**
	 * kind 0 returns a fresh l0_2 over FeatureInfo's serializer. Every other kind, including
	 * negatives, returns ViewUtils.dpToPx(16).
	 */
	@Override public final Object a() {
		switch (kind) {
			case 0:
				final LinksConfiguration.Companion companion = LinksConfiguration.Companion;
				return new l0_2<>(w1_2.a,
						FeatureInfo.$serializer.INSTANCE);
			default:
				return ViewUtils.dpToPx(16);
		}
	}
}
