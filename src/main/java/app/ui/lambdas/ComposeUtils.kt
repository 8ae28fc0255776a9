/*
 * Gathers Compose helpers that keep no state of their own. BindStateComposable keeps its state in
 * a remembered holder that stands in as the pinnable container for its content. Other helpers
 * unpack offset and size longs into a Rect, append values to an Appendable, and mirror an
 * immutable vector group tree into mutable components. The color helpers turn RRGGBBAA hex strings
 * and light or dark color pairs into color ints.
 */
package app.ui.lambdas

import android.graphics.Color
import com.allevan.lorroren.color.Color as InterfaceColor
import com.google.android.gms.internal.measurement.ic_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VNode
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.layout.LocalPinnableContainer
import app.bindings.Dependencies
import fendatia.DifferenceFlow
import fendatia.DifferenceSuspendLambda
import logging.LoggerHolder
import util.DarkMode
import util.logError
import java.io.IOException

object ComposeUtils : i8.k0_2 {

    /**
     * Keeps one holder per [value] and [binder], tracks the enclosing pinnable container in it and
     * provides the holder as the pinnable container for [content].
     */
    @Composable
    fun BindStateComposable(
        value: Any?,
        index: Int,
        binder: WidgetCollectionFragmentBinding,
        content: @Composable () -> Unit
    ) {
        // A new holder is made whenever value or binder changes, so pin state never carries over
        // to another item. The index can shift while the item stays the same, so it is refreshed
        // on every recomposition instead.
        val holder = remember(value, binder) { BindingHolder(value, binder) }
        holder.index = index
        val state = holder.state
        val container = LocalPinnableContainer.current
        // The holder's state is read and written here without read observation, so storing the new
        // container during composition does not make this composable recompose itself.
        Snapshot.withoutReadObservation {
            // This is a reference comparison: only a different container instance is stored and
            // moves the pin below.
            if (container !== state.value) {
                state.value = container
                // A pinned holder moves its pin over to the new parent container.
                if (holder.count > 0) {
                    holder.pending?.release()
                    holder.pending = container?.pin()
                }
            }
        }
        // Keyed on the holder, so a replaced holder, or one leaving composition, gets its
        // onDisposed call.
        DisposableEffect(holder) {
            onDispose { holder.onDisposed() }
        }
        // Descendants that ask for a pinnable container get the holder instead of the outer
        // container, so their pins pass through it.
        CompositionLocalProvider(LocalPinnableContainer provides holder, content = content)
    }

    /**
     * origin and size each pack two Float bit patterns: x or width in the high 32 bits, y or
     * height in the low 32. For example, origin (10f, 20f) with size (5f, 8f) gives Rect(10, 20,
     * 15, 28).
     */
    fun Rect(origin: Long, size: Long): Rect {
        val originX = Float.fromBits((origin shr 32).toInt())
        val originY = Float.fromBits((origin and 0xffffffffL).toInt())
        return Rect(originX, originY, Float.fromBits((origin shr 32).toInt()) + Float.fromBits((size shr 32).toInt()), Float.fromBits((origin and 0xffffffffL).toInt()) + Float.fromBits((size and 0xffffffffL).toInt()))
    }

    /**
     * A given transform always wins. Otherwise null appends the text null as Appendable defines
     * it, CharSequence and Char use their own append overloads, and anything else goes through
     * toString.
     */
    @Throws(IOException::class)
    fun Appendable.appendValue(o: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            append(transform(o))
        } else when (o) {
            null -> append(null as CharSequence?)
            is CharSequence -> append(o)
            is Char -> append(o)
            else -> append(o.toString())
        }
    }

    /**
     * Walks node's children by index and inserts a mutable copy of each path or nested group at
     * the same index of this group, recursing so the whole subtree is mirrored. Other node kinds
     * insert nothing.
     */
    fun GroupComponent.copyLayoutNodes(node: VectorGroup) {
        val len = node.size
        var i = 0
        while (i < len) {
            val inserted: VNode? = when (val child = node[i]) {
                is VectorPath -> {
                    PathComponent().apply {
                        pathData = child.pathData
                        pathFillType = child.pathFillType
                        name = child.name
                        fill = child.fill
                        fillAlpha = child.fillAlpha
                        stroke = child.stroke
                        strokeAlpha = child.strokeAlpha
                        strokeLineWidth = child.strokeLineWidth
                        strokeLineCap = child.strokeLineCap
                        strokeLineJoin = child.strokeLineJoin
                        strokeLineMiter = child.strokeLineMiter
                        trimPathStart = child.trimPathStart
                        trimPathEnd = child.trimPathEnd
                        trimPathOffset = child.trimPathOffset
                    }
                }
                is VectorGroup -> GroupComponent().apply {
                    name = child.name
                    rotation = child.rotation
                    scaleX = child.scaleX
                    scaleY = child.scaleY
                    translationX = child.translationX
                    translationY = child.translationY
                    pivotX = child.pivotX
                    pivotY = child.pivotY
                    clipPathData = child.clipPathData
                }.apply {
                    // The recursion fills the freshly built group with copies of the nested
                    // group's own children.
                    copyLayoutNodes(child)
                }
                else -> null
            }
            if (inserted != null) insertAt(i, inserted)
            i++
        }
    }

    fun av.h_2.asStateFlow(): av.m0_2 {
        val initial = Pair<Any?, Any?>(null, null)
        val operation = DifferenceSuspendLambda(3, null)
        val scanned = av.o0_2(initial, this, operation)
        return av.m0_2(DifferenceFlow(scanned))
    }

    /**
     * Parses an 8 or 9 character RRGGBBAA hex string, with or without a leading '#', into a color
     * int; anything else yields opaque white.
     */
    fun String.parseColorOrDefault(): Int {
        // Color.parseColor reads #AARRGGBB, so the last two characters move to the front. FF000080
        // becomes #80FF0000, and #FF000080 gives the same result once the leading # is dropped
        // from the RGB part.
        if (length in 8..9) {
            val alpha = substring(length - 2)
            val rgb = take((length - 2).coerceAtLeast(0))
            val hex = if (!startsWith("#")) {
                "#$alpha$rgb"
            } else {
                "#$alpha${rgb.drop(1)}"
            }
            // A string that still fails to parse is logged and falls through to the opaque white
            // default.
            try {
                return Color.parseColor(hex)
            } catch (t: Throwable) {
                logError((Dependencies.get() as LoggerHolder).logger, "Couldn't parse color \"$hex\"", t)
            }
        }
        return Color.parseColor("#FFFFFFFF")
    }

    /**
     * The dark value is returned only when dark mode is on and a dark value exists; in every other
     * case the light value is used.
     */
    fun InterfaceColor.toArgb(): Int {
        val light = light
        if (DarkMode.isEnabled()) {
            val dark = dark
            if (dark != null) {
                return dark
            }
        }
        return light
    }

    override fun a(): Any? {
        val flags = i8.y1_2.a
        return ic_2.t.get().l0().toInt()
    }
}
