/*
 * Runs the install step off the main thread by calling androidx.profileinstaller.c_2.b with the
 * context, a new i5.f_2, the shared c_2.a and false.
 */
package app.profile;

import android.content.Context;

public final class ProfileInstallWorker implements Runnable {
   public final Context context;

   public ProfileInstallWorker(Context context) {
      this.context = context;
   }

   @Override
   public final void run() {
      i5.f_2 result = new i5.f_2();
      androidx.profileinstaller.c_2.c_3 operation = androidx.profileinstaller.c_2.a;
      androidx.profileinstaller.c_2.b(this.context, result, operation, false);
   }
}
