/*
 * Reverses the delegate's order by comparing the second asset's priority before the first's; items
 * that are not Asset throw ClassCastException.
 */
package app.assets

import com.allevan.core.asset.recipe.Asset

internal class AssetPriorityComparator<T> constructor(private val delegate: Comparator<in Int>) :
  Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return delegate.compare(
      (o2 as Asset).priority,
      (o1 as Asset).priority,
    )
  }
}
