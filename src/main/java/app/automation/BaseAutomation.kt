/*
 * Fixes run so that it always calls execute, which subclasses implement.
 */
package app.automation

abstract class BaseAutomation : Automation {
    final override fun run() {
        return execute()
    }

    internal abstract fun execute()
}
