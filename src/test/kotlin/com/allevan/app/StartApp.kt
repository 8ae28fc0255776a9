package com.allevan.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testcontent.createManifestProviders
import java.io.File
import java.time.Duration

/**
 * The start command (README): Robolectric creates the manifest's application (KibaApplication.onCreate) and
 * content providers, then MainActivity goes through create, start, resume and becomes visible. After the main looper has
 * settled, the shown view tree is printed and the window is written to target/start.png.
 * Run with `mvn -B test -Dtest=StartApp`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        createManifestProviders()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // A start that stops part way still shows where it stopped; the failure is rethrown at the end.
        val failure = runCatching { controller.setup() }.exceptionOrNull()
        val activity = controller.get()
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        val root = activity.window.decorView
        println("MainActivity ${activity.lifecycle.currentState}; shown views:")
        print(root, 0)
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window ${root.width}x${root.height} written to ${png.absolutePath}")
        if (failure != null) throw failure
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        val id = if (view.id == View.NO_ID) "" else " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.name + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
