package com.allevan.app

import dependencies.AppDependencies
import dependencies.inject
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.robolectric.TestLifecycleApplication

/**
 * The application Robolectric starts for each test (it takes the manifest's application's `Test` namesake). After a
 * test its app's single-thread scope is cancelled, as the process would end: else every earlier test's services (the
 * event database helper collecting the process-wide `EventDatabase.scope`) keep working through the later tests.
 */
class TestKibaApplication : KibaApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) = AppDependencies.instance().inject<CoroutineScope>("singleThreadScope").cancel()
}
