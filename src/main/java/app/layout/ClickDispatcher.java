/*
 * Serves two roles chosen by kind. Kind 0 places a captured t_2 in a t_2.a_2 scope at the b0.v0_2
 * node's G and H, each converted through S0. Any other kind takes a View and hands the captured
 * TimelineEvent to the captured consumer.
 */
package app.layout;

import android.view.View;

import androidx.compose.ui.layout.t_2;

import com.allevan.event.scheduleItem.ui.timeline.TimelineItem;

public final class ClickDispatcher implements wr.l_2 {
	public final int kind;
	/**
	 * The first and second fields hold a b0.v0_2 and a t_2 for kind 0, and otherwise a wr.l_2 and
	 * a TimelineEvent; a mismatch fails with ClassCastException in i.
	 */
	public final Object first;
	public final Object second;

	public ClickDispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object i(Object obj) {
		switch (this.kind) {
			case 0:
				b0.v0_2 offsetNode = (b0.v0_2) this.first;
				t_2 placeable = (t_2) this.second;
				t_2.a_2 scope = (t_2.a_2) obj;
				// When K is true the placement goes through h, otherwise through f; both receive
				// the same converted coordinates.
				if (offsetNode.K) {
					t_2.a_2.h(scope, placeable, scope.S0(offsetNode.G), scope.S0(offsetNode.H));
				} else {
					t_2.a_2.f(scope, placeable, scope.S0(offsetNode.G), scope.S0(offsetNode.H));
				}
				return ir.e0_2.a;
			default:
				wr.l_2 consumer = (wr.l_2) this.first;
				TimelineItem.TimelineEvent timelineEvent = (TimelineItem.TimelineEvent) this.second;
				// The View is passed to xr.m_2.e with the label "it" before the consumer runs; the
				// consumer receives only the captured event.
				xr.m_2.e((View) obj, "it");
				consumer.i(timelineEvent);
				return ir.e0_2.a;
		}
	}
}
