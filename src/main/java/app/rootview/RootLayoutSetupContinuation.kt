/*
 * Suspending extension that sets up the root layout by delegating to resolveSuspend.
 */
package app.rootview

import com.allevan.lorroren.rootview.ConcreteRootLayoutManager

internal suspend fun ConcreteRootLayoutManager.setupRootLayout() {
    resolveSuspend()
}
