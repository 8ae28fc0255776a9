/*
 * Holds a growable vector of references, backed by a 16-slot array, alongside its own
 * ReferenceQueue.
 */
package app.ui

import collection.ArrayVector
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

internal class ReferenceCache<T : Any> {
    @JvmField
    val entries: ArrayVector<Reference<T?>> =
        ArrayVector(arrayOfNulls<Reference<T?>?>(16))
    @JvmField
    val queue: ReferenceQueue<T> = ReferenceQueue()

}
