package weighting

/** An item of a weighted random pick: its chance is its weight over the sum of the weights. */
interface Weighted {
    val weight: Int
}
