/*
 * A view model that holds no state.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SharedViewModel : ViewModel() {

    companion object {
        val FACTORY = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(c: Class<T>): T {
                return SharedViewModel() as T
            }
        }
    }

    override fun onCleared() {
    }
}
