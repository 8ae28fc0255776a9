package app.screens2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dependencies.AppDependencies;

import fanscan.ui.FanscanFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import recipe.TrackingSession;

/**
 * Click handler that opens the system's application details settings screen for this app's
 * package, then records an OpenSettingsEvent.
 */
public final class OpenAppSettingsClickListener implements Function1 {
    public final FanscanFragment owner;

    public OpenAppSettingsClickListener(FanscanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KProperty<?>[] properties = FanscanFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(view, "it");
        Context context = owner.getContext();
        // A fragment that is no longer attached has a null context. In that case no screen opens,
        // but the event below is still tracked.
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a URI of the form package:<name>, which the APPLICATION_DETAILS_SETTINGS
            // action needs to target this app.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
        TrackingSession.track(AppDependencies.instance(), new FanscanFragment.OpenSettingsEvent());
        return Unit.INSTANCE;
    }
}
