/*
 * Runs the wrapped ScrollToItemAction only when the enabled flag given at construction is true;
 * both fields are final, so each instance either always or never scrolls.
 */
package app.schedule.ui;

public final class ConditionalRunnable implements Runnable {
    public final boolean enabled;
    public final ScrollToItemAction action;

    public ConditionalRunnable(boolean enabled, ScrollToItemAction scrollToItemAction) {
        this.enabled = enabled;
        this.action = scrollToItemAction;
    }

    @Override
    public final void run() {
        if (this.enabled) {
            this.action.invoke();
        }
    }
}
