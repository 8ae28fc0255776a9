/*
 * The no-argument constructor throws, so subclasses call the Int constructor.
 */
package app.render

abstract class ProviderKey<T> {
    constructor() {
        throw NullPointerException()
    }

    constructor(unused: Int)
}
