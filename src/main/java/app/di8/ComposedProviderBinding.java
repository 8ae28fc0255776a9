/*
 * Binding body that builds a SigningService around an HmacSigner, resolving the URL parameter
 * resolver and the content status from the injector on each call.
 */
package app.di8;

import app.auth.signing.HmacSigner;
import app.auth.signing.SigningService;
import app.content.serializers.ContentStatus;
import app.content3.UrlParamResolver;
import app.di.injection.Injector;
import kotlin.Unit;
import parameters.ArgsHolder;
import resolution.Resolution;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

public final class ComposedProviderBinding implements Function2 {
   @Override
   public final Object invoke(Object scope, Object args) {
      Injector bindingScope = (Injector)scope;
      ArgsHolder argsHolder = (ArgsHolder)args;
      // The receiver and the argument holder are null-checked, but the holder's contents are not
      // read; each invocation returns a new SigningService with a new signer.
      Intrinsics.checkNotNullParameter(bindingScope, "$this$bindProvider");
      Intrinsics.checkNotNullParameter(argsHolder, "it");
      SigningService.Companion companion = SigningService.Companion;
      Unit noTag = Unit.INSTANCE;
      // Both lookups go through Resolution.unwrap with the same noTag value and empty
      // arguments.
      UrlParamResolver resolver = (UrlParamResolver)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
      ContentStatus status = (ContentStatus)Resolution.unwrap(bindingScope.resolve(Reflection.getOrCreateKotlinClass(ContentStatus.class), noTag, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
      Intrinsics.checkNotNullParameter(companion, "<this>");
      // The signer receives status first and resolver second, and is handed to SigningService as a
      // two-argument function.
      return new SigningService((Function2) new HmacSigner(status, resolver));
   }
}
