/*
 * Extends k_2 with a single accessor that returns a q_2.
 */
package app.compose;

public interface n_2 extends k_2 {
    q_2 f();
}
