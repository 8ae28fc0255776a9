/*
 * A no-argument function that returns owner.i0().c() on each call.
 */
package app.lorroren.di

import app.ui.HostFragment

class ColorProvider constructor(private val owner: HostFragment) : () -> Any? {

    override fun invoke(): Any? {
        return owner.i0().c()
    }
}
