/*
 * Wraps the no-argument WidgetQ constructor as a function reference. Reading ARITY forces class
 * initialization, and invoke returns a fresh WidgetQ each time.
 */
package app.di2

import app.ui.widgets.WidgetQ
import kotlin.jvm.internal.FunctionReferenceImpl

class QFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            QFactoryRef(0, WidgetQ::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Builds the widget directly and does not consult the stored owner or signature.
     */
    override fun invoke(): Any {
        return WidgetQ()
    }
}
