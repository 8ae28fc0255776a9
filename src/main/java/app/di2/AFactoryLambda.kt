package app.di2

import app.ui.widgets.WidgetA

class AFactoryLambda : (kq.c_2, iq.a_2) -> Any? {

    /**
     * Scope and args are unused; each call returns a new WidgetA.
     */
    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        // Reading the field initializes the constructor reference class
        val ctor = AFactoryRef.ARITY
        return WidgetA()
    }
}
