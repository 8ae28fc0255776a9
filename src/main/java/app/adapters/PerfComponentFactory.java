/*
 * Component factory that builds its instance by handing the container to the performance
 * registrar; it also has a helper that appends a long and a suffix to a builder.
 */
package app.adapters;

import com.google.firebase.perf.FirebasePerfRegistrar;

import ma.y_2;

public final class PerfComponentFactory implements ma.e_2 {
    public static String concatWithBuilder(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    @Override
    public final Object b(y_2 container) {
        return FirebasePerfRegistrar.a(container);
    }
}
