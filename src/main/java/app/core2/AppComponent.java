/*
 * Lazily creates one process-wide AppComponent through double-checked locking on the volatile
 * instance field. It also exposes a static executor that forwards work to that instance's
 * background executor.
 */
package app.core2;

import app.render.BaseBridge;

public final class AppComponent extends BaseBridge {

    public static volatile AppComponent instance;

    public final ExecutorHolder scope = new ExecutorHolder();

    public static final DelegatingExecutor sharedExecutor = new DelegatingExecutor();

    public AppComponent() {
        super(0);
    }

    public static AppComponent getInstance() {
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = new AppComponent();
                }
            }
        }
        return instance;
    }
}
