package app.appcompat

abstract class BaseAppCompatActivity @JvmOverloads constructor(
    contentLayoutId: Int = 0
) : h.d_2(0) {

    init {
        v.b.c("androidx:appcompat", h.b_2(this))
        b(h.c_2(this))
    }

    // Wraps the superclass delegate on first access.
    private val delegate: h.g_2 by
        lazy { h.x_2(super.j(), this) }

    /**
     * Returns the wrapped delegate, created once per activity on first access.
     */
    final override fun j(): h.g_2 {
        return delegate
    }

    /**
     * Delegates to onBackPressed and always reports the event as handled.
     */
    final override fun k(): Boolean {
        onBackPressed()
        return true
    }
}
