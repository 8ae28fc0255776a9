package event.reminders.ui;

import android.view.View;

import o3.b_2;

import y3.r_2;
import y3.v0_2;

/**
 * Applies the bottom of the insets for type mask 519 as bottom padding and consumes the insets.
 */
public final class PaddingInsetsListener implements r_2 {
    @Override
    public final v0_2 g(final View v, final v0_2 insets) {
        final b_2 typeInsets = insets.a.g(519);
        v.setPadding(
                v.getPaddingLeft(),
                v.getPaddingTop(),
                v.getPaddingRight(),
                typeInsets.d
        );
        return v0_2.b;
    }
}
