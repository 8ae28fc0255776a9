/*
 * Applies one of three single-argument behaviours to a target fixed at construction, chosen by
 * kind. It can hand a converted u_2 event to a z_2 holder, clear a session manager's current job
 * when a throwable arrives, or test whether a list item is a card whose id is missing from a set.
 */
package app.cache.filter;

import activities.ActivitiesListItem;
import ir.e0_2;
import app.layout3.z_2;
import session.SessionManager;

import java.util.Set;

import v1.u_2;

public final class SwitchedFilter implements wr.l_2 {
    public final int kind;
    public final Object target;

    public SwitchedFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object i(Object value) {
        switch (this.kind) {
            case 0:
                z_2 curveHolder = (z_2) this.target;
                u_2 event = (u_2) value;
                // The event is converted by bd.a_2.h before event.a() is called on it.
                curveHolder.b(bd.a_2.h(event, false));
                event.a();
                return e0_2.a;
            case 1:
                SessionManager sessionManager = (SessionManager) this.target;
                Throwable throwable = (Throwable) value;
                // The throwable is never inspected, so any value clears the job.
                sessionManager.currentJob = null;
                return e0_2.a;
            default:
                Set set = (Set) this.target;
                ActivitiesListItem item = (ActivitiesListItem) value;
                ActivitiesListItem.Card card = item instanceof ActivitiesListItem.Card ? (ActivitiesListItem.Card) item : null;
                // Non-card items give false; for example, a card with itemId 5 gives true only
                // when the set lacks 5L, and the id is boxed as Long to match such a set.
                return card != null ? !set.contains(Long.valueOf(card.itemId)) : false;
        }
    }
}
