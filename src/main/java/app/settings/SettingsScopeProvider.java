/*
 * No-argument supplier that returns TrackingSession.current for AppDependencies.module() on each
 * call, without caching.
 */
package app.settings;

import recipe.TrackingSession;

import fq.AppDependencies;

import wr.Function0;

public final class SettingsScopeProvider implements Function0 {
    @Override
    public final Object invoke() {
        return TrackingSession.current(AppDependencies.module());
    }
}
