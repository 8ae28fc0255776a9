/*
 * Extends u_2 with a q0_2 accessor and a boolean query.
 */
package app.compose;

public interface p0_2 extends u_2 {
    q0_2 Q0();

    boolean b0();
}
