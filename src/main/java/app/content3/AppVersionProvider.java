/*
 * Reads the installed package's versionName through the host container's context and returns it as
 * a string, so a null versionName becomes "null". Any failure, including the checked lookup
 * exception, leaves invoke unchanged through sneakyThrow.
 */
package app.content3;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class AppVersionProvider implements Function0 {
   public final AppContentContainer host;

   public AppVersionProvider(AppContentContainer host) {
      this.host = host;
   }

   @Override
   public final Object invoke() {
      try {
         Context context = this.host.context;
         return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
