/*
 * Picks a result by kind: 0 reads b1.j_2.a and returns null, 1 returns
 * WebViewNewWindowMode.Companion.serializer(), and any other value returns
 * PerformersListScreen.createSeparatorDecoration(), called anew on each invocation.
 */
package app.state2;

import com.allevan.lorroren.webview.WebViewLayoutData;
import com.allevan.lorroren.webview.data.WebViewNewWindowMode;

import app.ui.performers.PerformersListScreen;

import app.compose.j4;

public final class ResolvedPlatformSupplier implements wr.a_2 {
	public final int kind;

	public ResolvedPlatformSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object a() {
		switch (this.kind) {
			case 0:
				j4 compositionLocal = b1.j_2.a;
				return null;
			case 1:
				WebViewLayoutData.Companion companion = WebViewLayoutData.Companion;
				return WebViewNewWindowMode.Companion.serializer();
			// Negative kinds also land here, since only 0 and 1 have their own cases.
			default:
				return PerformersListScreen.createSeparatorDecoration();
		}
	}
}
