/*
 * Produces one of two values depending on kind: for kind 0 the cache key of the repository's
 * current content, falling back to "up-to-date" when there is no content or no key; for any other
 * kind a saved-state bundle.
 */
package app.content3;

import android.os.Bundle;

import app.content.serializers.ContentRepository;
import kq.LazyInstance;
import com.allevan.core.content.manager.Content;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class UpdateStatusSupplier implements Function0 {
   public final int kind;
   /**
    * Its type has to match kind, an AppContentContainer for 0 and the owner type otherwise, or the
    * cast in invoke throws ClassCastException.
    */
   public final Object target;

   public UpdateStatusSupplier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0: {
            Content content = ((ContentRepository)LazyInstance.get(((AppContentContainer)this.target).contentRepository, new Object[0])).getCurrentContent();
            if (content != null) {
               String key = CacheKeysKt.keyFor(content);
               if (key != null) {
                  return key;
               }
            }

            return "up-to-date";
         }
         default: {
            // Saves the owner's state into a bundle, or null when there is nothing to save
            z0.l_2 owner = (z0.l_2)this.target;
            Bundle bundle = u3.b_2.a(Arrays.copyOf(new ir.n_2[0], 0));
            owner.t.b(bundle);
            return bundle.isEmpty() ? null : bundle;
         }
      }
   }
}
