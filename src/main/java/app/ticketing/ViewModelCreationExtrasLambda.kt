/*
 * Resolves the lazy owner. If the owner provides a default factory, its default creation extras
 * are returned; otherwise CreationExtras.Empty is returned. An owner that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package app.ticketing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private val owner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        val value = owner.value as ViewModelStoreOwner
        val factoryOwner = (value as? HasDefaultViewModelProviderFactory)
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
