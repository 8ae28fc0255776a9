package app.registration2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.ViewModelFactories
import fq.Dependencies
import gq.DefaultContainer
import iq.Parameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.content2.ViewModelCreator

class RegistrationFragment {
    private fun refreshWebView() {
    }

    private suspend fun startRegistration() {
    }

    private var webViewShown: Boolean = false

    /**
     * Waits one second, then switches to Dispatchers.Main so the flag change and refresh in
     * ShowWebViewCoroutine run on the main thread.
     */
    private class DelayedLoadCoroutine(private val fragment: RegistrationFragment) {
        suspend fun run() {
            delay(1000L)
            withContext(Dispatchers.Main) {
                ShowWebViewCoroutine(fragment).run()
            }
        }
    }

    private class ShowWebViewCoroutine(private val fragment: RegistrationFragment) {
        fun run() {
            // The flag is set before the refresh so that refreshWebView already sees the new
            // value.
            fragment.webViewShown = true
            fragment.refreshWebView()
        }
    }

    /**
     * Suspends until startRegistration returns.
     */
    private class AwaitRegistrationCoroutine(private val fragment: RegistrationFragment) {
        suspend fun run() {
            fragment.startRegistration()
        }
    }

    /**
     * The lazy owner must hold a ViewModelStoreOwner, or the cast throws. Owners without a default
     * factory get CreationExtras.Empty.
     */
    private class ViewModelStoreOwnerLookup(private val owner: Lazy<*>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val value = owner.value as ViewModelStoreOwner
            return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    // Resolves the factory from the dependency container, without parameters.
    private class ViewModelFactorySupplier : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val parameters = arrayOf<Any>()
            val container = Dependencies.container()
            // Both casts throw if the container is not a DefaultContainer or the wrapped result is
            // not a Factory.
            return ViewModelFactories.wrap(
                (container as DefaultContainer).resolve(
                    ViewModelCreator::class,
                    Unit,
                    Parameters(*parameters.copyOf())
                )
            ) as ViewModelProvider.Factory
        }
    }

    /**
     * Declared inner so it can return the enclosing fragment.
     */
    private inner class FragmentSupplier : () -> Any {
        override fun invoke(): Any {
            return this@RegistrationFragment
        }
    }

    /**
     * The cast happens at each call and throws unless the fragment is a ViewModelStoreOwner.
     */
    private class OwnerSupplier(private val fragmentSupplier: FragmentSupplier) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return fragmentSupplier() as ViewModelStoreOwner
        }
    }

    /**
     * Reading owner.value initialises the lazy owner on the first call.
     */
    private class ViewModelStoreSupplier(private val owner: Lazy<*>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }

    /**
     * Behaves the same as ViewModelStoreOwnerLookup.
     */
    private class ViewModelStoreLookup(private val owner: Lazy<*>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val value = owner.value as ViewModelStoreOwner
            return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Behaves the same as ViewModelFactorySupplier.
     */
    private class ViewModelFactoryLookup : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val parameters = arrayOf<Any>()
            val container = Dependencies.container()
            return ViewModelFactories.wrap(
                (container as DefaultContainer).resolve(
                    ViewModelCreator::class,
                    Unit,
                    Parameters(*parameters.copyOf())
                )
            ) as ViewModelProvider.Factory
        }
    }

    private inner class FragmentProvider : () -> Any {
        override fun invoke(): Any {
            return this@RegistrationFragment
        }
    }

    private class OwnerProvider(private val fragmentProvider: FragmentProvider) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return fragmentProvider() as ViewModelStoreOwner
        }
    }

    /**
     * Behaves the same as ViewModelStoreSupplier.
     */
    private class ViewModelStoreProvider(private val owner: Lazy<*>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
