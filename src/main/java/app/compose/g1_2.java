/*
 * Extends a_2 with a single accessor that returns an iu.c0_2.
 */
package app.compose;

public interface g1_2 extends a_2 {
    iu.c0_2 a();
}
