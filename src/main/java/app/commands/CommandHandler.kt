/*
 * Contract for commands that report as a flow whether they may run, and then run against a
 * fragment.
 */
package app.commands

import androidx.fragment.app.Fragment as LayoutInstance
import kotlinx.coroutines.flow.Flow
import com.allevan.lorroren.commands.system.CommandInfo

interface CommandHandler {
  fun canExecute(info: CommandInfo, layoutInstance: LayoutInstance): Flow<Boolean>

  fun execute(info: CommandInfo, layoutInstance: LayoutInstance)
}
