/*
 * Hands out the wrapped lambda's LoginViewModel each call as the ViewModelStoreOwner.
 */
package app.ticketing

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProviderLambdaAlt(private val ownerLambda: FragmentReferenceLambda ) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerLambda.invoke()
    }
}
