/*
 * Extends l_2 with accessors for an h_2, an iu.z0_2 and an iu.j0_2.
 */
package app.compose;

public interface h_2 extends l_2 {
    h_2 b();

    iu.z0_2 m();

    iu.j0_2 s();
}
