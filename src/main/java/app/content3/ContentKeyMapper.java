/*
 * Writes a value into the registry's store under a resolver built from a segment of the request
 * path and the storage scope, and returns whatever the store's write call returns.
 */
package app.content3;

import jr.w_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import uu.u_2;

public final class ContentKeyMapper implements Function1 {
   public final StorageKey request;
   public final LocalStorage scope;
   public final ContentLoaderRegistry holder;

   public ContentKeyMapper(LocalStorage scope, StorageKey request, ContentLoaderRegistry holder) {
      this.request = request;
      this.scope = scope;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      String path = this.request.path;
      String segment;
      // The last path segment names the owner; "@" stands for the project itself
      if (Intrinsics.areEqual((String)w_2.M(u_2.P(path, new String[]{"/"}, 6)), "@")) {
         segment = "project";
      } else {
         segment = (String)w_2.M(u_2.P(path, new String[]{"/"}, 6));
      }

      UrlParamResolver resolver = new UrlParamResolver(segment, this.scope);
      ContentLoaderRegistry registry = this.holder;
      // The store and the serializer both come from the same registry, so a write always uses the
      // serializer that registry holds next to its store.
      return registry.store.write(resolver, registry.serializer, value);
   }
}
