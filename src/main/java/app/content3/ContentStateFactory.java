/*
 * Turns a storage key into a ContentState: it builds a getter and a setter from the registry's
 * factories for the captured request and scope, seeds an empty slot, and attaches a
 * ContentKeyMapper for writes.
 */
package app.content3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContentStateFactory implements Function1 {
   public final ContentLoaderRegistry holder;
   public final StorageKey request;
   public final LocalStorage scope;

   public ContentStateFactory(LocalStorage scope, StorageKey request, ContentLoaderRegistry holder) {
      this.holder = holder;
      this.request = request;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object key) {
      // The passed key is only null-checked; the getter, setter and mapper all use the captured
      // request instead.
      Intrinsics.checkNotNullParameter((StorageKey)key, "it");
      ContentLoaderRegistry registry = this.holder;
      Function2 getterFactory = registry.getterFactory;
      StorageKey request = this.request;
      LocalStorage scope = this.scope;
      Function0 getter = (Function0)getterFactory.invoke(request, scope);
      Function1 setter = (Function1)registry.setterFactory.invoke(request, scope);
      // Seed the storage with the default value when nothing is stored yet
      if (scope.get(request) == null) {
         setter.invoke(getter.invoke());
      }

      return new ContentState<>(request, getter, setter, new ContentKeyMapper(scope, request, registry));
   }
}
