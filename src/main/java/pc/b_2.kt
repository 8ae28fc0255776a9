/*
 * Keeps the state of a suspended call to owner.getRegisteredSubscribers. invokeSuspend saves the
 * resumed value in result, marks label, and re-enters that method with this object as its
 * continuation.
 */
package pc

import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import callback.handling.d_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

class b_2(
    val owner: FirebaseSessionsDependencies,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    /**
     * Receives the Result handed to invokeSuspend on resumption, typed as Any?.
     */
    var result: Any? = null
    var label: Int = 0

    var registered: Map<Any?, Any?>? = null
    var subscriberMap: Map<Any?, Any?>? = null
    var iterator: Iterator<Any?>? = null
    var entry: Any? = null
    var subscriber: c_2.a_2? = null
    var registrar: d_2? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Flags the call as a resumption of this continuation.
        label = label or Int.MIN_VALUE
        return owner.getRegisteredSubscribers(this)
    }
}
