/*
 * One p_2 function whose behaviour is set by the variant given at construction. Variants 0 and 2
 * build objects from a BindingScope, variant 1 maps a locale list to UI items, and any other value
 * folds a z0 state holder's scatter map into a plain map. The binding variants resolve each
 * dependency through BindingScope.get with an empty ArgsHolder and unwrap the result with
 * ConsoleLogger.resolveTypeOrThrow.
 */
package app.di4;

import api.ApiClient;
import app.core.ConsoleLogger;
import binding.BindingScope;
import es.c_2;
import flags.FeatureFlags;
import gw.w_2;
import ir.e0_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import app.ui.bind.f1_2;
import params.ArgsHolder;
import r.l0_2;
import uw.d0_2;
import wr.p_2;
import xr.f0_2;
import xr.m_2;
import z0.h_2;
import z0.o_2;

public final class BindingFactory implements p_2 {
    /**
     * Selects the branch in o; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int variant;

    public BindingFactory(int i) {
        this.variant = i;
    }

    @Override // wr.p_2
    public final Object o(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0: the first argument is the binding scope and the second holds its
                // arguments; both are null-checked before use.
                BindingScope bindingScope = (BindingScope) obj;
                ArgsHolder argsHolder = (ArgsHolder) obj2;
                m_2.e(bindingScope, "$this$bindSingleton");
                m_2.e(argsHolder, "it");
                e0_2 unit = e0_2.a;
                c_2 kr2 = f0_2.a.b(FeatureFlags.class);
                Object[] copyOf = Arrays.copyOf(new Object[0], 0);
                FeatureFlags featureFlags = (FeatureFlags) ConsoleLogger.resolveTypeOrThrow(bindingScope.get(kr2, unit, new ArgsHolder(copyOf)));
                return new w_2();
            case 1:
                o_2 layoutScope = (o_2) obj;
                // Variant 1: reads the locale list from the second argument and converts each
                // entry with f1_2.a in the layout scope from the first argument, keeping list
                // order, into a list presized to the locale count.
                List<r2.b_2> locales = ((r2.c_2) obj2).s;
                ArrayList arrayList = new ArrayList(locales.size());
                int size = locales.size();
                for (int index = 0; index < size; index++) {
                    arrayList.add(f1_2.a(locales.get(index), f1_2.t, layoutScope));
                }
                return arrayList;
            case 2:
                BindingScope bindingScope2 = (BindingScope) obj;
                ArgsHolder argsHolder2 = (ArgsHolder) obj2;
                m_2.e(bindingScope2, "$this$bindSingleton");
                m_2.e(argsHolder2, "it");
                e0_2 unit2 = e0_2.a;
                // Variant 2: resolves w_2 and d0_2 from the scope, each with an empty argument
                // holder, and passes them to ApiClient in that order.
                w_2 okHttpClient = (w_2) ConsoleLogger.resolveTypeOrThrow(bindingScope2.get(f0_2.a.b(w_2.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
                return new ApiClient<>(okHttpClient, (d0_2) ConsoleLogger.resolveTypeOrThrow(bindingScope2.get(f0_2.a.b(d0_2.class), unit2, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
            default:
                // Default: mirrors the scatter map t into the map s. For each occupied key, the
                // b() map of its value is stored under that key, or the key is removed from s when
                // that map is empty.
                h_2 stateHolder = (h_2) obj2;
                Map map = stateHolder.s;
                l0_2 scatterMap = stateHolder.t;
                Object[] objArr = scatterMap.b;
                Object[] objArr2 = scatterMap.c;
                long[] jArr = scatterMap.a;
                // length is the index of the last metadata word scanned; a metadata array of fewer
                // than two longs makes it negative, and then the scan is skipped.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = jArr[i];
                        // Words that fail this bitmask test are skipped whole, without looking at
                        // their slots.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Slot count for this word is 8 while i < length and 7 when i ==
                            // length, because ~(i - length) is negative only when the difference
                            // is zero; e.g. with length 3 and i 3 this gives 8 - 1 = 7.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                // A low byte below 128 marks an occupied slot; j is shifted right
                                // by 8 after each slot, which brings the next slot's byte to the
                                // bottom.
                                if ((255 & j) < 128) {
                                    // The slot index is the word index times 8 plus the slot
                                    // within the word, e.g. word 2, slot 5 gives entry 21; the
                                    // same index reads both the key array and the value array.
                                    int i4 = (i << 3) + i3;
                                    Object obj3 = objArr[i4];
                                    Map map2 = ((z0.i) objArr2[i4]).b();
                                    if (map2.isEmpty()) {
                                        map.remove(obj3);
                                    } else {
                                        map.put(obj3, map2);
                                    }
                                }
                                j >>= 8;
                            }
                            // A count below 8 means the last word was just scanned, so the loop
                            // stops here.
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
                // Returns null rather than an empty map when s ends up with no entries.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
        }
    }
}
