/*
 * Runs every wrapped effect and merges their flows, so actions from all of them are emitted as
 * each produces them; no effects gives an empty flow.
 */
package app.effects

import app.architecture.Effect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

internal class MergeAllEffect<Action>(
  private vararg val effects: Effect<Action>,
) : Effect<Action> {
  override fun run(): Flow<Action> {
    val flows = effects.map { it.run() }
    return flows.merge()
  }
}
