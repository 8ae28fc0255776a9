/*
 * Returns the ViewModelStore of the Lazy's value, initializing it if needed; a value that is not a
 * ViewModelStoreOwner throws.
 */
package app.lorroren.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider constructor(private val lazyValue: Lazy<*>) : () -> ViewModelStore {

     override fun invoke(): ViewModelStore {
         return (lazyValue.value as ViewModelStoreOwner).viewModelStore
     }
 }
