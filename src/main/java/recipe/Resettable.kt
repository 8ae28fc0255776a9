package recipe

/** A recipe that can drop the configuration it loaded, when the applied content no longer needs it. */
interface Resettable {
    fun reset()
}
