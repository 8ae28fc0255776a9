package app.screens2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dependencies.AppDependencies;

import functions.Consumer;

import lang.Unit;

import reflect.KPropertyRef;

import runtime.Intrinsics;

import tracking.Tracker;

public final class OpenAppSettingsClickListener implements Consumer {
    public final StateOwner owner;

    public OpenAppSettingsClickListener(StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        KPropertyRef<Object>[] properties = StateOwner.PROPERTIES;
        Intrinsics.checkNotNullParameter(view, "it");
        // Without a context nothing is launched, but the event below is still tracked.
        Context context = owner.getContextOrNull();
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:" URI from the app's own package name as the target of the app
            // details settings action.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
        // Tracking happens on every click, whether or not the settings screen was opened.
        Tracker.track(AppDependencies.module(), new StateOwner.OpenSettingsEvent());
        return Unit.INSTANCE;
    }
}
