/*
 * Singleton supplier that returns a one-entry map from e_2.a to a new x_2 holding "Deprecated in
 * Java", building a new map on each call.
 */
package bt;

import es.KProperty;

import ir.Pair;

import jr.MapsKt;

import wr.Function0;

import app.misc.x_2;

public final class h_2 implements Function0 {
    public static final h_2 s = new h_2();

    @Override
    public final Object invoke() {
        // the static read initializes i
        KProperty<Object>[] properties = i.h;
        rt.f_2 key = e_2.a;
        x_2 message = new x_2("Deprecated in Java");
        return MapsKt.mapOf(new Pair<>(key, message));
    }
}
