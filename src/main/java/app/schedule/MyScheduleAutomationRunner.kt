/*
 * Starts automation setup from event configuration and defines a stack-trace trimmer. The init
 * block launches one coroutine in the given scope that follows configuration changes and hands any
 * automations found to the runner's setup. The nested trimmer chains other trimming strategies and
 * uses a middle-out strategy as a last resort.
 */
package app.schedule

import app.automation.AutomationRunner
import app.crash.MiddleOutStrategy
import app.crash.StackTraceTrimmingStrategy
import app.event.EventConfigurationHolder
import com.allevan.event.recipe.eventFeatureInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyScheduleAutomationRunner(
   private val automationRunner: AutomationRunner,
   private val configHolder: EventConfigurationHolder,
   scope: CoroutineScope
) {

   // Applies the filters while the trace is longer than 1024 frames, then falls back to the default trimmer.
   class Trimmer(private vararg val filters: StackTraceTrimmingStrategy) : StackTraceTrimmingStrategy {
      private val trimmer = MiddleOutStrategy()
      override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
         if (elements.size <= 1024) {
            return elements
         }
         // Each filter receives the previous filter's output. For example, with a 3000-frame trace
         // where the first filter yields 1500 and the second 900, the loop stops there and returns
         // 900 frames without the middle-out step.
         var currentArray = elements
         for (filter in filters) {
            if (currentArray.size <= 1024) {
               break
            }
            currentArray = filter.getTrimmedStackTrace(currentArray)
         }
         return if (currentArray.size <= 1024) {
            currentArray
         } else {
            trimmer.getTrimmedStackTrace(currentArray)
         }
      }
   }

   init {
      scope.launch {
         // collectLatest cancels a setup call still running for an older configuration when a
         // newer one arrives; a null configuration or missing automations skips setup.
         configHolder.configuration.collectLatest {
            it?.eventFeatureInfo?.automations?.let(automationRunner.setup::invoke)
         }
      }
   }

}
