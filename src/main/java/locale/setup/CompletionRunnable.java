/*
 * Runs the wrapped task and then calls a() on the owning executor; the try/finally keeps a()
 * running even when the task throws.
 */
package locale.setup;

import locale.setup.g_2;

public final class CompletionRunnable implements Runnable {
    public final g_2.c_2 this$0;
    public final Runnable val$finalRunnable;

    public CompletionRunnable(g_2.c_2 executor, Runnable runnable) {
        this.this$0 = executor;
        this.val$finalRunnable = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.val$finalRunnable;
        g_2.c_2 executor = this.this$0;
        try {
            runnable.run();
        } finally {
            // A thrown exception still propagates after a() returns.
            executor.a();
        }
    }
}
