/*
 * Declares a suspending source of initial content of unspecified type.
 */
package content

interface InitialContentSource {
    suspend fun fetchContent(): Any
}
