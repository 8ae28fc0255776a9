/*
 * Combines two effects by running both and merging their flows, emitting each action as either one
 * produces it.
 */
package app.effects

import app.architecture.Effect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

public class MergeEffect<Action>(
  private val first: Effect<Action>,
  private val second: Effect<Action>,
) : Effect<Action> {
  override fun run(): Flow<Action> = listOf(first.run(), second.run()).merge()
}
