package app.content2

import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * Builds the binding on first read. If the state check fails it is returned uncached, so each
 * later read builds a new one.
 */
class ViewBindingDelegate<T : b6.a_2>(
    private val host: t4.j_2,
    private val bindingFactory: (LayoutInflater) -> T,
) : DefaultLifecycleObserver {
    private var binding: T? = null

    operator fun getValue(thisRef: t4.j_2, property: KProperty<*>): T {
        return binding ?: run {
            bindingFactory(host.G())
                .also {
                    host.L().run {
                        b()
                        // Only cache the binding once the view lifecycle can clear it again
                        if (v.d >= Lifecycle.State.INITIALIZED) {
                            host.L().run {
                                b()
                                v.a(this@ViewBindingDelegate)
                            }
                            binding = it
                        }
                    }
                }
        }
    }

    /**
     * Dropping the cache makes the next read inflate a new binding instead of holding old views.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
