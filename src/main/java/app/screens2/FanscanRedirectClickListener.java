/*
 * Click handler for the fanscan success page. It opens the page's redirection URL as a route when
 * one is configured, and in every case it then collapses the fragment's bottom sheet.
 */
package app.screens2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allevan.lorroren.navigation.route.Route;
import com.allevan.thuzi.fanscan.FanscanLayoutData;
import com.allevan.thuzi.fanscan.SuccessPage;

import fanscan.ui.FanscanFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import app.bindings2.FanscanViewModel;

import analytics2.Logger;

public final class FanscanRedirectClickListener implements Function1 {
    public final FanscanFragment owner;

    public FanscanRedirectClickListener(FanscanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KProperty<?>[] properties = FanscanFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(view, "it");
        FanscanFragment owner = this.owner;
        // The cast throws ClassCastException if the fragment's data is not FanscanLayoutData. A
        // missing page or URL skips straight to collapsing the sheet.
        SuccessPage successPage = ((FanscanLayoutData) owner.getData()).getSuccessPage();
        if (successPage != null) {
            String redirectionUrl = successPage.getRedirectionUrl();
            if (redirectionUrl != null) {
                FanscanViewModel viewModel = owner.getViewModel();
                try {
                    // A URL that resolves to null is silently ignored, and only a non-null route
                    // is opened, with the fragment as host.
                    Route route = viewModel.getDataSource().resolve(redirectionUrl, null);
                    if (route != null) {
                        viewModel.getPreferences().openRoute(route, owner);
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (Throwable e) {
                    Logger.error(viewModel.getLogger(), "Failed to parse fanscan success redirection url: ".concat(redirectionUrl), e);
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        BottomSheetBehavior<LinearLayout> behavior = owner.getBottomSheetBehavior();
        if (behavior != null) {
            // 4 is BottomSheetBehavior.STATE_COLLAPSED; this step is skipped when the fragment has
            // no behavior.
            behavior.setState(4);
        }
        return Unit.INSTANCE;
    }
}
