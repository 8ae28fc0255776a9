/*
 * Extends g1_2 with three boolean queries and a wt.g_2 accessor.
 */
package app.compose;

public interface i1_2 extends g1_2 {
    boolean B();

    boolean E0();

    wt.g_2<?> d0();

    boolean u0();
}
