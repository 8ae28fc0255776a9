package app.commands

import app.layout.LayoutInstance
import av.h_2
import com.allevan.lorroren.commands.system.CommandInfo

interface CommandHandler {
  /**
   * Takes the same CommandInfo and LayoutInstance pair that execute receives.
   */
  fun canExecute(info: CommandInfo, layoutInstance: LayoutInstance): h_2<Boolean>

  fun execute(info: CommandInfo, layoutInstance: LayoutInstance)
}
