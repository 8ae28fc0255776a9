/*
 * Resolves the lazy owner and returns its ViewModelStore.
 */
package app.ticketing

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val owner: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
