/*
 * Lazily inflates a fragment's view binding and caches it for the life of the fragment's view. The
 * first read inflates the binding with the host's layoutInflater. If the view lifecycle allows it,
 * the delegate also registers itself as an observer, so onDestroy clears the cache and the next
 * view gets a fresh binding.
 */
package app.content2

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val host: Fragment,
    private val bindingFactory: (LayoutInflater) -> T,
) : DefaultLifecycleObserver {
    private var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            // host.viewLifecycleOwner throws when the fragment has no view, so reads are valid
            // only while the view exists.
            bindingFactory(host.layoutInflater)
                .also {
                    host.viewLifecycleOwner.run {
                        // Only cache the binding once the view lifecycle can clear it again
                        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                            host.viewLifecycleOwner.run {
                                lifecycle.addObserver(this@ViewBindingDelegate)
                            }
                            // When the check fails, the binding is returned without being cached,
                            // so every later read inflates it again.
                            binding = it
                        }
                    }
                }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping the reference stops this delegate holding the destroyed views, and the next
        // read inflates a new binding.
        binding = null
    }
}

/** The view binding of this fragment built by [bindingFactory], cached for the view's lifetime. */
fun <T : ViewBinding> Fragment.viewBinding(bindingFactory: (LayoutInflater) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, bindingFactory)
