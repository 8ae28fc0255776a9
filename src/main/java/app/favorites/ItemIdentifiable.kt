/*
 * Gives an item a typed id, which the favorites add and remove calls take.
 */
package app.favorites

interface ItemIdentifiable<T> {
    val itemId: T
}
