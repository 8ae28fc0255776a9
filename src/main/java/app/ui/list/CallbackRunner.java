/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands the stored argument, cast to a
 * titled list item, to the stored callback. Any other kind treats the target as a holder: it
 * applies the holder's transforms in order to a builder seeded from the holder's current value,
 * stores the outcome back, and returns it in place of the fallback argument.
 */
package app.ui.list;

import app.list.ListItemModel;

public final class CallbackRunner implements wr.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunner(int switchingField, Object obj, Object obj2) {
        this.kind = switchingField;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                wr.l_2 callback = (wr.l_2) this.target;
                callback.i((ListItemModel.TitledListItem) this.argument);
                return ir.e0_2.a;
            default:
                j0.h0_2 this_unwrap = (j0.h0_2) this.target;
                l2.b_2 base = (l2.b_2) this.argument;
                // With a null holder nothing is transformed and the argument passed in is returned
                // unchanged.
                if (this_unwrap != null) {
                    a1.w_2<wr.l_2<j0.x_2, ir.e0_2>> transforms = this_unwrap.c;
                    l2.b_2 transformed;
                    // An empty transform list reuses the holder's value directly and builds
                    // nothing.
                    if (transforms.isEmpty()) {
                        transformed = this_unwrap.b;
                    } else {
                        j0.x_2 builder = new j0.x_2(this_unwrap.b);
                        int size = transforms.size();
                        for (int i = 0; i < size; i++) {
                            transforms.get(i).i(builder);
                        }
                        transformed = builder.b;
                    }
                    // The outcome is written back even when null; a null outcome makes the method
                    // return the fallback argument instead.
                    this_unwrap.b = transformed;
                    if (transformed != null) {
                        base = transformed;
                    }
                }
                return base;
        }
    }
}
