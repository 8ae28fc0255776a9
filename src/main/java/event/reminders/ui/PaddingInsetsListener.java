package event.reminders.ui;

import android.view.View;

import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies the bottom of the insets for type mask 519 as bottom padding and consumes the insets.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        final Insets typeInsets = insets.getInsets(519);
        v.setPadding(
                v.getPaddingLeft(),
                v.getPaddingTop(),
                v.getPaddingRight(),
                typeInsets.bottom
        );
        return WindowInsetsCompat.CONSUMED;
    }
}
