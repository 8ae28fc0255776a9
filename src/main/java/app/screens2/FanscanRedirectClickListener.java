package app.screens2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allevan.lorroren.navigation.route.Route;
import com.allevan.thuzi.fanscan.FanscanLayoutData;
import com.allevan.thuzi.fanscan.SuccessPage;

import functions.Consumer;

import lang.Unit;

import reflect.KPropertyRef;

import runtime.Intrinsics;

import app.bindings2.FanscanViewModel;

import util.Logs;

public final class FanscanRedirectClickListener implements Consumer {
    public final StateOwner owner;

    public FanscanRedirectClickListener(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
        Intrinsics.checkNotNullParameter(view, "it");
        StateOwner owner = this.owner;
        // Layout data must be a FanscanLayoutData; anything else fails here with
        // ClassCastException.
        SuccessPage successPage = ((FanscanLayoutData) owner.getLayoutData()).successPage;
        if (successPage != null) {
            String redirectionUrl = successPage.redirectionUrl;
            if (redirectionUrl != null) {
                FanscanViewModel viewModel = owner.getViewModel();
                // Failures while resolving or navigating are logged with the URL and not rethrown,
                // so the sheet handling below still runs.
                try {
                    Route route = viewModel.dataSource.routeFor(redirectionUrl, null);
                    // A URL with no matching route is skipped silently, without logging.
                    if (route != null) {
                        viewModel.preferences.navigate(route, owner);
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (Throwable e) {
                    Logs.logError(viewModel.logger, "Failed to parse fanscan success redirection url: ".concat(redirectionUrl), e, new Object[0], 2);
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // This runs on every click: with no success page, no URL, no route, or after a logged
        // failure.
        BottomSheetBehavior<LinearLayout> behavior = owner.bottomSheetBehavior;
        if (behavior != null) {
            behavior.M(4);
        }
        return Unit.INSTANCE;
    }
}
