/*
 * Defers a result report. When run, it passes the stored code and payload to installer.b.b, on
 * whichever thread runs this task.
 */
package app.profile;

public final class DelayedCallbackTask implements Runnable {
   public final androidx.profileinstaller.b_2 installer;
   public final int resultCode;
   public final Object payload;

   public DelayedCallbackTask(androidx.profileinstaller.b_2 installer, int resultCode, Object payload) {
      this.installer = installer;
      this.resultCode = resultCode;
      this.payload = payload;
   }

   @Override
   public final void run() {
      Object payload = this.payload;
      this.installer.b.b(this.resultCode, payload);
   }
}
