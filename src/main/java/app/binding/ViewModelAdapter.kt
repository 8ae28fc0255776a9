package app.binding

import androidx.lifecycle.s0_2
import injection.BindingScope
import parameters.ArgsHolder

/**
 * Wraps a delegate provider and casts what it provides to [s0_2].
 * The selector tells which kind of delegate was passed in.
 */
class ViewModelAdapter(
    val selector: Int,
    val delegate: Function2<BindingScope, ArgsHolder, Any>
) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // 0 needs a ViewModelBindings delegate and any other selector a ComponentBindings one. A
        // mismatch, or a result that is null or not s0_2, throws.
        return when (selector) {
            0 -> (delegate as ViewModelBindings).invoke(scope, args) as s0_2
            else -> (delegate as ComponentBindings).invoke(scope, args) as s0_2
        }
    }
}
