/*
 * Runs on the main looper and moves the install work to a background thread so it does not run on
 * the main thread.
 */
package app.profile;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallLauncher implements Runnable {
   public final Context context;

   public ProfileInstallLauncher(Context context) {
      this.context = context;
   }

   @Override
   public final void run() {
      // With a core size of 0 and a keep-alive of 0, the single thread ends once the queue is
      // empty, so no shutdown call is needed.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
      executor.execute(new ProfileInstallWorker(this.context));
   }
}
