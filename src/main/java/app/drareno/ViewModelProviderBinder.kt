/*
 * Wraps a FeatureBinder as a function that builds a ViewModel from a scope and arguments; a result
 * that is not a ViewModel fails the cast with ClassCastException.
 */
package app.drareno

import androidx.lifecycle.ViewModel
import app.binding.FeatureBinder
import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope

public class ViewModelProviderBinder(
  private val factory: FeatureBinder,
) : (BindingScope, ArgsHolder) -> ViewModel {
  override fun invoke(scope: BindingScope, params: ArgsHolder): ViewModel =
      factory.invoke(scope, params) as ViewModel
}
