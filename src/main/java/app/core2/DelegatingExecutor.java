/*
 * Forwards each task to the AppComponent singleton's background executor, creating that singleton
 * on first use.
 */
package app.core2;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        AppComponent.getInstance().scope.backgroundExecutor.execute(runnable);
    }
}
