/*
 * Builds a value chosen by kind. Kind 0 gives an l0_2 pairing w1_2.a with
 * RouteSerializer.INSTANCE, and any other kind gives SharedState.current.entries.
 */
package links;

import com.allevan.lorroren.links.LinksConfiguration;
import com.allevan.lorroren.navigation.route.RouteSerializer;

import descriptors.l0_2;
import descriptors.w1_2;

import shared.SharedState;

public final class RouteSupplier implements wr.a_2 {
	public final int kind;
	public RouteSupplier(int kind) {
		this.kind = kind;
	}
	@Override public final Object a() {
		// A new l0_2 is built on every call with kind 0; the default case reads entries each time
		// it is called.
		switch (kind) {
			case 0:
				final LinksConfiguration.Companion companion = LinksConfiguration.Companion;
				return new l0_2<>(w1_2.a,
						RouteSerializer.INSTANCE);
			default:
				return SharedState.current.entries;
		}
	}
}
