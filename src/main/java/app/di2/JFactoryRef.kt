/*
 * Wraps the no-argument WidgetJ constructor as a function reference. Reading ARITY forces class
 * initialization first, and invoke returns a fresh WidgetJ each time.
 */
package app.di2

import app.ui.widgets.WidgetJ
import kotlin.jvm.internal.FunctionReferenceImpl

class JFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            JFactoryRef(0, WidgetJ::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Builds the widget directly and does not consult the stored owner or signature.
     */
    override fun invoke(): Any {
        return WidgetJ()
    }
}
