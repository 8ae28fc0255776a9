/*
 * Wraps the no-argument TextFieldHolder constructor as a function reference. Reading ARITY forces
 * the companion's initialization, and each invoke returns a newly built TextFieldHolder.
 */
package app.di2

import app.ui.widgets.TextFieldHolder
import kotlin.jvm.internal.FunctionReferenceImpl

class ZeroArgFactoryRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    companion object {
        @JvmField
        val ARITY: Int = 0

        init {
            // The reference instance is built and discarded on class initialization
            ZeroArgFactoryRef(0, TextFieldHolder::class.java, "<init>", "<init>()V", 0)
        }
    }

    /**
     * Calls the constructor directly, so each caller gets its own holder.
     */
    override fun invoke(): Any {
        return TextFieldHolder()
    }
}
