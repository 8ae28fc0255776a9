/*
 * Reads the Lazy's value, initializing it if needed, and returns its default creation extras. A
 * value that does not supply defaults yields CreationExtras.Empty.
 */
package app.lorroren.di

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelCreationExtrasProvider constructor(private val lazyValue: Lazy<*>) : () -> CreationExtras {

     override fun invoke(): CreationExtras {
         return ((lazyValue.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
     }
 }
