/*
 * Returns the LoginViewModel from the wrapped lambda, used as the ViewModelStoreOwner.
 */
package app.ticketing

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProviderLambda(private val ownerLambda: FragmentOwnerLambda) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerLambda.invoke()
    }
}
