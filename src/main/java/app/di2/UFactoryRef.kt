/*
 * Wraps the no-argument WidgetU constructor as a function reference. TripleDependencyLambda reads
 * ARITY to force class initialization, and invoke returns a new WidgetU each call.
 */
package app.di2

import app.ui.widgets.WidgetU
import kotlin.jvm.internal.FunctionReferenceImpl

class UFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            UFactoryRef(0, WidgetU::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Builds the widget directly and does not consult the stored owner or signature.
     */
    override fun invoke(): Any {
        return WidgetU()
    }
}
