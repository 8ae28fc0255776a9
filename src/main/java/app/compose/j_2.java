/*
 * Extends u_2 with a flag, an e_2, an i, and substitution through c.
 */
package app.compose;

import iu.l1_2;

public interface j_2 extends u_2 {
    boolean D();

    e_2 E();

    j_2 c(l1_2 substitutor);

    i g();
}
