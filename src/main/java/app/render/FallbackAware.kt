/*
 * Nodes exposing a bridge, EmptyNode by default, which matches no key.
 */
package app.render

interface FallbackAware : b2.h_2 {
    fun getFallback(): BaseBridge = EmptyNode
}
