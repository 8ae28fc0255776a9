/*
 * Builds one of four values per call, chosen by the kind fixed at construction: the computed
 * filtering predicate's serializer, an e_2 wrapping the project serializer, a v0_2 built from
 * p0.o_2 fields, or the timeline's primary subtitle color. The timeline-view constructor pins the
 * color branch.
 */
package app.list;

import com.allevan.event.scheduleItem.ui.timeline.TimelineItemView;
import com.allevan.lorroren.color.ColorStyle;
import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.list.viewmodel.ListState;
import com.allevan.lorroren.multiproject.NorriTiaLayoutData;

import java.util.ArrayList;

import app.conditions2.AppDependencies;

import app.di.container.Module;

import app.lorroren.di.ColorResolver;

import app.theme.AppTheme;

import descriptors.e_2;

import app.lambdas.v0_2;

import wr.Function0;

public final class ListSerializerFactory implements Function0 {
    public final int kind;

    public ListSerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ListState.Companion companion = ListState.Companion;
                // Kind 0 returns the serializer from FilteringPredicateComputed's companion.
                return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
            case 1:
                NorriTiaLayoutData.Companion companion2 = NorriTiaLayoutData.Companion;
                return new e_2(NorriTiaLayoutData.Project.$serializer.INSTANCE);
            case 2:
                // The same fifteen p0.o_2 fields are passed twice in identical order, filling all
                // thirty constructor arguments.
                return new v0_2(p0.o_2.d, p0.o_2.e, p0.o_2.f, p0.o_2.g, p0.o_2.h, p0.o_2.i, p0.o_2.m, p0.o_2.n, p0.o_2.o, p0.o_2.a, p0.o_2.b, p0.o_2.c, p0.o_2.j, p0.o_2.k, p0.o_2.l, p0.o_2.d, p0.o_2.e, p0.o_2.f, p0.o_2.g, p0.o_2.h, p0.o_2.i, p0.o_2.m, p0.o_2.n, p0.o_2.o, p0.o_2.a, p0.o_2.b, p0.o_2.c, p0.o_2.j, p0.o_2.k, p0.o_2.l);
            default:
                ColorStyle primary = AppTheme.current.timeline.primary;
                // getClass raises a NullPointerException here if the primary style is null.
                primary.getClass();
                Module container = AppDependencies.get();
                // The key path comes from the primary style, so this lookup differs from the
                // secondary subtitle color built elsewhere, and its fallback is the subdued rather
                // than the base palette color.
                ArrayList keyPath = primary.keyPath("subtitle");
                ColorStyle.Companion.getClass();
                // Falls back to the default palette when the key path has no color
                return ColorResolver.resolve(container, keyPath, ColorStyle.DefaultColorsProvider.defaultColors().palette.subdued);
        }
    }

    public ListSerializerFactory(TimelineItemView view) {
        // Fixes kind at 3, selecting the color branch; the view argument is not stored.
        this.kind = 3;
    }
}
