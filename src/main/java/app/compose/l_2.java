/*
 * Extends k_2 with a single accessor that returns a w0_2.
 */
package app.compose;

public interface l_2 extends k_2 {
    w0_2 i();
}
