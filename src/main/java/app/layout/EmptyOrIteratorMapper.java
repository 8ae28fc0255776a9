/*
 * Kind 0 ignores its argument and returns ir.e0_2.a; any other kind casts the argument to tu.h_2
 * and returns its iterator.
 */
package app.layout;

public final class EmptyOrIteratorMapper implements wr.l_2 {

    public final int switching_field;

    @Override
    public final Object i(Object arg) {
        switch (switching_field) {
            case 0: {
                return ir.e0_2.a;
            }
            default: {
                final tu.h_2 sequence = (tu.h_2) arg;
                return sequence.iterator();
            }
        }
    }

    public EmptyOrIteratorMapper(final int kind) {
        super();
        this.switching_field = kind;
    }
}
