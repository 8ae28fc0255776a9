/*
 * Runnable whose kind picks the work: 0 adjusts the bottom-sheet behavior of an
 * IdsBottomSheetDialog, and any other value calls c(true) on an r_2 target; a target of the wrong
 * type fails with ClassCastException.
 */
package app.ui2;

import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.sentry.android.core.r_2;

import app.ui.bindings.m_2;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    IdsBottomSheetDialog dialog = (IdsBottomSheetDialog) target;
                    BottomSheetBehavior<FrameLayout> behavior = dialog.e();
                    m_2 binding = dialog.binding;
                    // The bottom edge of the binding's b view is its y plus its height, e.g. y 120
                    // and height 300 pass 420 to L.
                    int top = (int) binding.b.getY();
                    behavior.L(binding.b.getHeight() + top);
                    return;
                }
            default:
                ((r_2) target).c(true);
                return;
        }
    }
}
