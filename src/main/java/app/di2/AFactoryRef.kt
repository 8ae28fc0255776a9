/*
 * Wraps the no-argument WidgetA constructor as a function reference. Reading ARITY runs the
 * companion's initialization, and each invoke returns a new WidgetA.
 */
package app.di2

import app.ui.widgets.WidgetA
import kotlin.jvm.internal.FunctionReferenceImpl

class AFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            AFactoryRef(0, WidgetA::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Calls the constructor directly rather than through the reference metadata.
     */
    override fun invoke(): Any {
        return WidgetA()
    }
}
