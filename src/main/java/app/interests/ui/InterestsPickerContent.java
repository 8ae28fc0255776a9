/*
 * Hands the picker fragment's screen content to the interactor of the fragment's
 * InterestsViewModel. The inner lambda calls InterestsPickerFragment.ScreenContent with the inner
 * composer and flags it receives.
 */
package app.interests.ui;

import com.allevan.lorroren.interests.viewmodel.InterestsViewModel;

import ir.e0_2;

import app.compose.n_2;

import wr.p_2;

public final class InterestsPickerContent implements p_2 {
    public final InterestsPickerFragment screen;

    public InterestsPickerContent(InterestsPickerFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object o(Object o, Object o1) {
        n_2 composer = (n_2) o;
        int changed = (Integer) o1;
        // This check masks with 3 rather than 0x11. For changed = 2 the second argument is false,
        // and for 0, 1 or 3 it is true.
        if (composer.B(changed & 1, (changed & 3) != 2)) {
            InterestsPickerFragment screen = this.screen;
            ((InterestsViewModel) screen.viewModel.getValue()).interactor
                    .Content(y0.e_2.b(995186538, (p_2<n_2, Integer, e0_2>) (innerComposer, innerChanged) -> InterestsPickerFragment.ScreenContent(screen, innerComposer, innerChanged), composer),
                    composer, 6);
        } else {
            // When the check fails, the view model is not read and only u() is called.
            composer.u();
        }
        return e0_2.a;
    }
}
