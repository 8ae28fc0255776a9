/*
 * ApplyTracker tests a node's G for this before collecting it.
 */
package app.render

interface Invalidatable : c1.g_2.b_2 {
    fun invalidate()
}
