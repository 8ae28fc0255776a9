package app.screens2;

import android.content.Intent;

import intents.IntentStarter;

import tasks.ConfigContext;
import tasks.Launcher;

/**
 * Launcher that starts a stored intent and ignores the configuration it receives. The stored
 * object is cast to Intent only at launch, so a wrong type fails then rather than at construction.
 */
public final class IntentLauncher implements Launcher {
    public final Object intent;

    public IntentLauncher(Object intent) {
        this.intent = intent;
    }

    @Override
    public void onLaunch(ConfigContext configuration) {
        IntentStarter.start((Intent) intent);
    }
}
