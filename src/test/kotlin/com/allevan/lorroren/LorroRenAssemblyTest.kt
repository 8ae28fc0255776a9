package com.allevan.lorroren

import app.commands.JsonCommandFilter
import app.content2.AppOverlay
import app.content2.ArgsViewModelFactory
import app.widgets.resolver.DefaultWidgetResolver
import app.widgets.resolver.WidgetResolver
import com.allevan.lorroren.commands.PresentAppStoreCommand
import dependencies.AppDependencies
import dependencies.inject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import resolution.Resolution
import textstyle.IKViewBuilder

/** LorroRenAssembly's own bindings, as the started app's container holds them. */
@RunWith(RobolectricTestRunner::class)
class LorroRenAssemblyTest {

    private val container = AppDependencies.instance()

    @Test
    fun itsOwnBindingsResolve() {
        assertTrue(container.inject<WidgetResolver>() is DefaultWidgetResolver)
        container.inject<IKViewBuilder>()
        assertTrue(Resolution.unwrap(container.resolve(JsonCommandFilter::class, PresentAppStoreCommand.key, ArgsHolder())) is PresentAppStoreCommand)
        // The view model factory is built per request with the caller's arguments.
        container.resolve(ArgsViewModelFactory::class, Unit, ArgsHolder("a")).second!!
        // No draft content applied: the overlay shows no Draft badge.
        assertFalse(container.inject<AppOverlay>().showsDraftBadge)
    }
}
