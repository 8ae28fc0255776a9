package app.di2

import app.ui.widgets.WidgetI

class IFactoryLambda : (kq.c_2, iq.a_2) -> Any? {

    /**
     * Scope and args are unused; each call returns a new WidgetI.
     */
    override fun invoke(scope: kq.c_2, args: iq.a_2): Any? {
        // Reading the field initializes the constructor reference class
        val ctor = IFactoryRef.ARITY
        return WidgetI()
    }
}
