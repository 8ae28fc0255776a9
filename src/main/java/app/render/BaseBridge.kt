/*
 * Abstract bridge whose subclasses supply key matching and a current value, plus hooks for pointer
 * input, streams, typefaces, view lookup, heights, serializers and suspend loaders. ApplyTracker
 * calls matchesKey through FallbackAware.getFallback to decide whether a node's subtree is
 * searched.
 */
package app.render

import android.graphics.Path
import android.graphics.Typeface
import android.net.Uri
import android.view.InputEvent
import android.view.View

import iu.c0_2
import iu.p1_2
import iv.a_2
import iv.k_2
import kotlinx.serialization.KSerializer
import lu.e_2
import m9.i
import app.descriptors.b_2

abstract class BaseBridge() {
    /**
     * A true result makes ApplyTracker stop searching below the node exposing this bridge.
     */
    abstract fun matchesKey(key: ProviderKey<*>): Boolean
    abstract fun currentValue(): Any?

    open fun getTag(): String? = null
    open fun getDescription(): String? = null

    abstract fun onPointer(x: Float, time: Long, state: j1.i)
    abstract fun onMember(member: b_2)
    abstract fun onSwap(a: b_2, b: b_2)
    abstract fun openStream(file: e_2): p1_2
    abstract fun openSink(file: e_2): c0_2
    abstract fun applyTypeface(typeface: Typeface, flags: Boolean)
    abstract fun isReady(): Boolean
    abstract fun findView(id: Int): View?
    abstract fun selectItem(index: Int)
    abstract fun measureHeight(measure: i): Float
    abstract fun setHeight(measure: i, height: Float)
    abstract suspend fun handleInput(uri: Uri, event: InputEvent): Any?
    abstract suspend fun loadItem(item: i5.h_2): Any?
    abstract fun resolveNames(name: String, list: List<Any?>): List<Any?>
    abstract fun handleReport(report: ov.g0_2)
    abstract suspend fun awaitResult(): Any?
    abstract fun writeBytes(bytes: ByteArray, offset: Int, expectedSize: Int)
    abstract fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path
    abstract fun createSerializer(key: es.c_2<*>, args: List<Any?>): KSerializer<*>
    abstract fun findAdapter(key: es.c_2<*>, name: String): a_2?
    abstract fun createDescriptor(key: es.c_2<*>, value: Any): k_2
    /**
     * The default only forwards collection to member.M0.
     */
    open fun addMembers(member: b_2, collection: Collection<Any?>) = member.M0(collection)

    abstract suspend fun loadUri(uri: Uri): Any?

    constructor(unused: Int) : this()
}
