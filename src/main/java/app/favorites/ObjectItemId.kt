/*
 * Wraps any value, including null, as an untyped item id.
 */
package app.favorites

class ObjectItemId(
    override val itemId: Any?
) : ItemIdentifiable<Any?>
