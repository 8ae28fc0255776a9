/*
 * Binding body that returns a new DefaultService on each call; the scope and argument holder are
 * null-checked but not otherwise read.
 */
package app.di8;

import app.injection.BindingScope;
import app.injection.params.ArgsHolder;
import app.services.DefaultService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultSingletonBinding implements Function2 {
   @Override
   public final Object invoke(Object scope, Object args) {
      BindingScope bindingScope = (BindingScope)scope;
      ArgsHolder argsHolder = (ArgsHolder)args;
      Intrinsics.checkNotNullParameter(bindingScope, "$this$bindSingleton");
      Intrinsics.checkNotNullParameter(argsHolder, "it");
      return new DefaultService();
   }
}
