/*
 * Wraps the Context held in the holder's t field in a new ContextComponent on each get() call.
 */
package binding.factories;

import a7.y_2;

import android.content.Context;

public final class ContextFactory implements qc.b_2 {
   public final y_2 holder;

   public ContextFactory(y_2 holder) {
      this.holder = holder;
   }

    @Override
    public final Object get() {
        ContextComponent contextActivity = new ContextComponent((Context) holder.t);

        return contextActivity;
    }
}
