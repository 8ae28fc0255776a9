/*
 * Selects by id between an e1_2 that carries the LoadItems singleton under its fully qualified
 * name, the current primary content colour, and a new j1_2.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.lorroren.color.ColorScope;

import java.lang.annotation.Annotation;

import descriptors.e1_2;

import app.render2.j1_2;

public final class ScheduleActionProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public ScheduleActionProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                // No annotations are attached, and the empty array is created fresh on each call.
                return new e1_2("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.LoadItems", ScheduleAction.LoadItems.INSTANCE, new Annotation[0]);
            case 1:
                ColorScope.Companion companion = ColorScope.Companion;
                return ColorScope.Companion.current().content.primary;
            default:
                // Covers every id other than 0 and 1, returning a new instance each time.
                return new j1_2();
        }
    }
}
