/*
 * Builds "[" followed by b and ", ", then passes the builder with c and ')' to c.b_2.a.
 */
package app.ui.bind;

public final class TextFieldHolder implements wr.l_2 {
    @Override
    public final Object i(Object obj) {
        l2.s_2 info = (l2.s_2) obj;
        StringBuilder sb = new StringBuilder("[");
        sb.append(info.b);
        sb.append(", ");
        return c.b_2.a(sb, info.c, ')');
    }
}
