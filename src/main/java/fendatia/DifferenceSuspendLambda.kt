/*
 * Slides a pair window forward, so (A, B) and next C give (B, C).
 */
package fendatia

internal class DifferenceSuspendLambda<T> {
    suspend operator fun invoke(
        previous: Pair<Collection<T>?, Collection<T>?>,
        next: Collection<T>?
    ): Pair<Collection<T>?, Collection<T>?> {
        return Pair(previous.second, next)
    }
}
