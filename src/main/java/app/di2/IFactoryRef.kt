/*
 * Wraps the no-argument WidgetI constructor as a function reference. Reading ARITY runs the
 * companion's initialization, and invoke returns a fresh WidgetI on every call.
 */
package app.di2

import app.ui.widgets.WidgetI
import kotlin.jvm.internal.FunctionReferenceImpl

class IFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            IFactoryRef(0, WidgetI::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Builds the widget directly and does not consult the stored owner or signature.
     */
    override fun invoke(): Any {
        return WidgetI()
    }
}
