/*
 * Hands out one value per kind on demand: the list colours for 0, a new mv.e_2 over w1_2.a for 1,
 * a new TrackingSession from the AppDependencies instance for 2, the shared nv.r_2.b for 3, and a
 * Handler on the main looper for any other kind.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Looper;

import com.allevan.event.stage.Stage;
import com.allevan.lorroren.color.ThemeColors;

import app.di.AppDependencies;

import descriptors.w1_2;

import recipe.TrackingSession;

public final class ResourceFactory implements wr.a_2 {
    public final int kind;

    public ResourceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                es.j_2<Object>[] properties = ListLayoutFragment.delegatedProperties;
                return ThemeColors.LIST;
            case 1:
                Stage.Companion companion = Stage.Companion;
                return new mv.e_2<>(w1_2.a);
            case 2:
                // Each call with kind 2 creates a new session.
                return TrackingSession.create(AppDependencies.getInstance());
            case 3:
                return nv.r_2.b;
            default:
                // Each call makes a new Handler; work posted to it runs on the main thread
                // whichever thread called.
                return new Handler(Looper.getMainLooper());
        }
    }
}
