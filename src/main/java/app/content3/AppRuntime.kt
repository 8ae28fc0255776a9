/*
 * Supplies a boxed Int from ic_2 and an elapsed-realtime clock for its two interfaces. It also
 * holds an isErrorType check and a walk of a semantics tree that reports nested scrollable nodes
 * with their depth. Nothing is kept between calls: each walk uses a fresh stack and recurses for
 * every scrollable node it reports.
 */
package app.content3

import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.google.android.gms.internal.measurement.ic_2
import analytics2.y1_2

object AppRuntime : c7.a_2, i8.k0_2 {

    @JvmStatic
    fun iu.c0_2.isErrorType(): Boolean {
        // True when the y0() result is a ku.i, or is an iu.v_2 whose S0() is a ku.i; && binds
        // tighter than ||.
        val unwrapped = y0()
        return unwrapped is ku.i || unwrapped is iu.v_2 && unwrapped.S0() is ku.i
    }

    // Reports every visible node that can scroll, with its nesting depth, and descends into it.
    @JvmStatic
    fun visitScrollableNodes(node: i2.u_2, depth: Int, consumer: h2.j_2) {
        val stack = s0.c_2(arrayOfNulls<i2.u_2>(16))
        var children = node.i(false, false)
        while (true) {
            stack.e(stack.u, children)
            while (true) {
                val size = stack.u
                if (size == 0) {
                    return
                }
                val child = stack.m(size - 1) as i2.u_2
                val hidden = i2.y_2.c(child)
                val config: SemanticsConfiguration = child.d
                val properties = config.s
                // A child that fails this check or the bounds test below is neither reported nor
                // pushed, so its whole subtree is skipped.
                if (!hidden && !properties.b(i2.z_2.i_3)) {
                    val coordinator = child.d()
                        ?: throw c6.t_2.c("Expected semantics node to have a coordinator.")
                    val bounds = au.a_2.b(g3.v_2.b(coordinator))
                    if (bounds.a < bounds.c_4 && bounds.b < bounds.d) {
                        // A child with the i2.n_2.e action and an i2.z_2.u value whose b() is
                        // above zero is reported at depth + 1 and then recursed into. Any other
                        // accepted child keeps the current depth, and the break pushes its
                        // children.
                        val scrollAction = config.s.d(i2.n_2.e) as Function2<*, *, *>?
                        val scrollRange = properties.d(i2.z_2.u) as i2.l_2?
                        if (scrollAction != null && scrollRange != null && (scrollRange.b() as Number).toFloat() > 0.0f) {
                            val nextDepth = depth + 1
                            consumer.i(h2.n_2(child, nextDepth, bounds, coordinator))
                            visitScrollableNodes(child, nextDepth, consumer)
                            continue
                        }
                        children = child.i(false, false)
                        break
                    }
                }
            }
        }
    }

    override fun a(): Any {
        y1_2.a
        return ic_2.t.get().C().toInt()
    }

    override fun b(): Long {
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime()
    }
}
