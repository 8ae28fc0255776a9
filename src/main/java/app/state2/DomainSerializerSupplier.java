/*
 * Returns a different object per kind: null for 0, ColorPalette.Companion.resolve() for 1, d0_2.d
 * applied to the Domain class name and Domain.values() for 2, and a new mv.e_2 around
 * WidgetCollectionCellLayoutData's serializer for every other kind.
 */
package app.state2;

import com.allevan.core.remotestate.RemoteStateEntry;
import com.allevan.lorroren.color.ColorPalette;
import com.allevan.lorroren.list.initializer.ListLayoutData;
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;

import h1.d0_2;

import app.compose.j4;

public final class DomainSerializerSupplier implements wr.a_2 {
	public final int kind;

	public DomainSerializerSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object a() {
		switch (this.kind) {
			case 0:
				// b1.m_2.a is read into a local, but this case returns null regardless.
				j4 compositionLocal = b1.m_2.a;
				return null;
			case 1:
				return ColorPalette.Companion.resolve();
			case 2:
				RemoteStateEntry.Companion companion = RemoteStateEntry.Companion;
				return d0_2.d("com.allevan.core.remotestate.RemoteStateEntry.Domain", RemoteStateEntry.Domain.values());
			// Negative kinds and any kind above 2 land here, so each of them gets a fresh mv.e_2.
			default:
				ListLayoutData.Companion companion2 = ListLayoutData.Companion;
				return new mv.e_2<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
		}
	}
}
