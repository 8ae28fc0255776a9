package selection

import kotlin.random.Random
import weighting.Weighted

/**
 * One item picked at random, each with the chance weight / sum of weights; an item of weight 0 or
 * less is never picked unless every weight is, then the pick is uniform. Throws on an empty list.
 */
fun <T : Weighted> List<T>.pick(random: Random = Random.Default): T {
    if (isEmpty()) throw NoSuchElementException("No item to pick from an empty list")
    val total = sumOf { it.weight.coerceAtLeast(0).toLong() }
    if (total == 0L) return this[random.nextInt(size)]
    var remaining = random.nextLong(total)
    for (item in this) {
        remaining -= item.weight.coerceAtLeast(0)
        if (remaining < 0) return item
    }
    return last()
}
