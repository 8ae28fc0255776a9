/*
 * Wraps the no-argument WidgetB constructor as a function reference. ActivityModuleLambda reads
 * ARITY to force class initialization, and invoke returns a new WidgetB each call.
 */
package app.di2

import app.ui.widgets.WidgetB
import kotlin.jvm.internal.FunctionReferenceImpl

class BFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            BFactoryRef(0, WidgetB::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Calls the constructor directly, so repeated calls never share an instance.
     */
    override fun invoke(): Any {
        return WidgetB()
    }
}
