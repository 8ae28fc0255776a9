/*
 * Checks that the draft content command, resolved from the shared container by its key, opens a
 * dialog whose text field masks its input. Each test attaches an empty fragment to a themed
 * activity and hands it to RootViewState. The command then runs against that fragment, and the
 * main looper is drained before the dialog is inspected. The @After step hands null back, so no
 * fragment carries into later tests.
 */
package com.allevan.lorroren.draftcontent

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.commands.JsonCommandFilter
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import draftcontent.DraftContentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import parameters.ArgsHolder
import resolution.Resolution

/** The draft content command of the started app's container: the passcode prompt. */
@RunWith(RobolectricTestRunner::class)
class DraftContentCommandTest {

    private val container = AppDependencies.instance()
    private lateinit var layout: Fragment

    @Before
    fun showLayout() {
        // The theme is applied before setup runs, so views created during setup already use it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        layout = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        RootViewState().interceptEvent(layout)
    }

    @After
    fun clearRoot() = RootViewState().interceptEvent(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun commandAsksForThePasscodeInAMaskedField() {
        val command = Resolution.unwrap(
            container.resolve(JsonCommandFilter::class, CommandInfo.Key("LorroRen.DraftContent"), ArgsHolder())
        ) as JsonCommandFilter
        // The first value the command's flow emits must be true; later values are not collected.
        assertTrue(runBlocking { command.executeWith(null, layout).first() })
        // Runs the tasks queued on the main looper, so posted UI work, such as showing the dialog,
        // has happened before the checks.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val field = dialog.findViewById<android.view.View>(android.R.id.content)!!.let { findEditText(it) }!!
        // Tests one bit: TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD is 0x81, and masking it
        // with 0x80 leaves 0x80, which is non-zero.
        assertTrue(field.inputType and android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD != 0)
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when none is found.
     */
    private fun findEditText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
