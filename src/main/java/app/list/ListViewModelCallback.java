/*
 * Single-argument callback whose kind picks between sending a boolean, wrapped in a
 * ParagraphCache, to a list view model's resources, and running a BatchFlush unless a Throwable
 * was passed.
 */
package app.list;

import app.batch.BatchFlush;

import app.conditions2.AppDependencies;

import app.di.container.Container;

import app.clicks.NavigationUtils;

import com.allevan.lorroren.list.viewmodel.ListViewModel;

import ir.Unit;

import wr.Function1;

public final class ListViewModelCallback implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a ListViewModel for 0 and a BatchFlush for any other value,
     * or the cast in invoke throws ClassCastException.
     */
    public ListViewModelCallback(Object o, int i1) {
        this.kind = i1;
        this.target = o;
    }

    @Override
    public final Object invoke(Object o) {
        int s = this.kind;
        Object t = this.target;
        switch (s) {
            case 0:
                ListViewModel model = (ListViewModel) t;
                // Unboxing makes a null argument throw here.
                boolean booleanValue = (Boolean) o;
                model.resources.send(new ParagraphCache(booleanValue));
                return Unit.INSTANCE;
            default:
                BatchFlush flush = (BatchFlush) t;
                Throwable e = (Throwable) o;
                // A non-null Throwable is logged through the container logger and skips the flush;
                // only null runs it.
                if (e != null) {
                    NavigationUtils.logGeofenceFailure(((Container) AppDependencies.get()).logger, e);
                } else {
                    flush.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
