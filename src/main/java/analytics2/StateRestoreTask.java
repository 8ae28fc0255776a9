/*
 * Runnable that sets the screen tracker's current screen back to its last screen; the owner is
 * required to be non-null at construction.
 */
package analytics2;

import java.util.Objects;

public final class StateRestoreTask implements Runnable {
    public final ScreenTracker owner;

    public StateRestoreTask(ScreenTracker owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenTracker owner = this.owner;
        owner.currentScreen = owner.lastScreen;
    }
}
