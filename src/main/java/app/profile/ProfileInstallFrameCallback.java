package app.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/**
 * Fires once per posted frame and schedules the install from the main looper; the initializer
 * argument is not kept.
 */
public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {
   public final Context context;

   public ProfileInstallFrameCallback(ProfileInstallerInitializer initializer, Context context) {
      this.context = context;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      // Messages from an async handler are not held back by synchronization barriers.
      Handler handler = Handler.createAsync(Looper.getMainLooper());
      // The bound is 1000, so nextInt gives 0 to 999 and the delay is 5000 to 5999 ms.
      int bound = Math.max(1000, 1);
      // Start the install after a randomized delay of five to six seconds.
      int delayMs = (new Random()).nextInt(bound) + 5000;
      handler.postDelayed(new ProfileInstallLauncher(this.context), (long)delayMs);
   }
}
