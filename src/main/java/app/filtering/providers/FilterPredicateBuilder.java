/*
 * A Function1 whose kind selects one of three callbacks: 0 reduces a parsed list of (operator,
 * predicate) pairs to one FilteringPredicate, 1 calls e on its h0_2 argument with z_2.x and Unit,
 * and any other kind takes a u.j_2 and returns Unit.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringPredicate;

import i2.g0_2;
import i2.h0_2;
import i2.z_2;

import ir.Pair;
import ir.Unit;

import java.util.Iterator;
import java.util.List;

import jr.CollectionsKt;

import wr.Function1;

import xr.Intrinsics;

public final class FilterPredicateBuilder implements Function1 {
    public final int kind;

    public FilterPredicateBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List expressions = (List) obj;
                Intrinsics.checkNotNullParameter(expressions, "expressions");
                // Folds the (operator, predicate) pairs from left to right.
                FilteringPredicate filteringPredicate = (FilteringPredicate) ((Pair) CollectionsKt.first(expressions)).second;
                Iterator it = CollectionsKt.drop(expressions, 1).iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    // The result so far always becomes the left operand, so
                    // [(AND,a),(OR,b),(AND,c)] yields Logic(Logic(a,OR,b),AND,c) and earlier terms
                    // group first whatever the operators are.
                    filteringPredicate = new FilteringPredicate.Logic(filteringPredicate, (FilteringPredicate.Operator) pair.first, (FilteringPredicate) pair.second);
                }
                return filteringPredicate;
            case 1:
                h0_2 onViewHolderInstantiated = (h0_2) obj;
                g0_2 jobCanceller = z_2.x;
                Unit unit = Unit.INSTANCE;
                onViewHolderInstantiated.e(jobCanceller, unit);
                return unit;
            default:
                u.j_2 it2 = (u.j_2) obj;
                return Unit.INSTANCE;
        }
    }
}
