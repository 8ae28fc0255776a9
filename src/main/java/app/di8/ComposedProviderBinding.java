package app.di8;

import app.auth.signing.HmacSigner;
import app.auth.signing.SigningService;
import app.content.serializers.ContentStatus;
import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.injection.BindingScope;
import app.injection.params.ArgsHolder;
import ir.e0_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import xr.f0_2;
import xr.g0_2;

import java.util.Arrays;

/**
 * Provider binding: every invocation looks up UrlParamResolver and ContentStatus in the scope and
 * wraps a fresh HmacSigner in a new SigningService.
 */
public final class ComposedProviderBinding implements Function2 {
   @Override
   public final Object invoke(Object scope, Object args) {
      BindingScope bindingScope = (BindingScope)scope;
      ArgsHolder argsHolder = (ArgsHolder)args;
      Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(argsHolder, "it");
      SigningService.Companion companion = SigningService.Companion;
      e0_2 noTag = e0_2.a;
      g0_2 reflection = f0_2.a;
      // Both lookups go through ConsoleLogger.getOrThrow with the same noTag value and empty
      // arguments.
      UrlParamResolver resolver = (UrlParamResolver)ConsoleLogger.getOrThrow(bindingScope.resolve(reflection.b(UrlParamResolver.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
      ContentStatus status = (ContentStatus)ConsoleLogger.getOrThrow(bindingScope.resolve(reflection.b(ContentStatus.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
      Intrinsics.checkNotNullParameter(companion, "<this>");
      // HmacSigner takes status first and resolver second, the reverse of the lookup order above.
      return new SigningService(new HmacSigner(status, resolver));
   }
}
