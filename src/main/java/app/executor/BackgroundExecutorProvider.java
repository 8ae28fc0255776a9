/*
 * Hands a component container the scheduled executor held in ExecutorsRegistrar.c; the container
 * argument is not read.
 */
package app.executor;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorProvider implements ma.e_2 {
   @Override
   public Object b(ma.y_2 container) {
      return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
   }
}
