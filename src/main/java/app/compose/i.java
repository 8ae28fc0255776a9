/*
 * Combines h_2, z_2 and y0_2<i>, adding a flag and a list of b1_2.
 */
package app.compose;

import java.util.List;

public interface i extends h_2, z_2, y0_2<i> {
    boolean Q();

    List<b1_2> w();
}
