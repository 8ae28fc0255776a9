/*
 * Pairs a SentinelKey with a value of the same type T.
 */
package app.render

interface KeyValue<T> : c1.g_2.b_2 {
    val key: SentinelKey<T>
    val value: T
}
