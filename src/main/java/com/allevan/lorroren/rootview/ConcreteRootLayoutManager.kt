/*
 * Chooses the app's root fragment and publishes it through RootViewState. createLayout stores the
 * FragmentManager and returns the shared root-fragment flow. resolveSuspend runs from createLayout
 * when animate is false, and again on each configuration or content-status change once both have a
 * non-null value. It picks onboarding while any onboarding page still passes its conditions, and
 * otherwise the configured feature's layout. Nothing is resolved until both a configuration and a
 * FragmentManager exist, so createLayout must run before any root fragment appears.
 */
package com.allevan.lorroren.rootview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.allevan.lorroren.onboarding.OnboardingContext
import app.conditions2.ConditionSetChecker
import app.config.ConfigurationHolder
import app.content.serializers.ContentStatus
import directions.OnboardingDirections
import app.feature.FeatureResolver
import app.conditions.ConditionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rootview.RootViewConfigurationHolder
import app.rootview.RootViewFactory

internal class ConcreteRootLayoutManager(
    private val layoutRepository: FeatureResolver,
    private val onboardingStore: ConfigurationHolder,
    private val stateHolder: RootViewState,
    private val configurationFlow: RootViewConfigurationHolder,
    private val featureRepository: ContentStatus,
    private val onboardingFilter: ConditionSetChecker,
    private val coroutineScope: CoroutineScope
) : RootViewFactory {

    /**
     * Set by createLayout and only checked for null in resolveSuspend, where it gates resolution.
     */
    private var navController: FragmentManager? = null

    init {
        // Re-resolve the root layout whenever the configuration or the content status changes
        coroutineScope.launch {
            // combine emits only after both filtered flows have produced a value; collectLatest
            // cancels a resolution still running when a newer pair arrives.
            combine(
                configurationFlow.pool.filterNotNull(),
                featureRepository.statusFlow.filterNotNull()
            ) { configuration, _ -> configuration }
                .collectLatest { resolveSuspend() }
        }
    }

    override fun createLayout(
        layout: FragmentManager,
        animate: Boolean
    ): Flow<Fragment> {
        navController = layout
        // With animate true, nothing resolves here; the fragment comes only from later
        // configuration or status emissions.
        if (!animate) {
            coroutineScope.launch {
                resolveSuspend()
            }
        }
        // The flow lives in the companion, so every caller sees the same latest non-null root
        // fragment.
        return RootViewState.sharedFlow.filterNotNull()
    }

    override suspend fun resolveSuspend() {
        val config = configurationFlow.configuration ?: return
        val navigateController = navController ?: return

        val feature = config.feature
        val onboardingConfig = onboardingStore.onboardingConfiguration.value
        val onboardingSteps = onboardingConfig?.pages ?: emptyList()
        // Onboarding counts as done when no page passes the filter; three pages with none matching
        // give an empty list, so the feature layout is built.
        val onboardingCompleted = ConditionFilter.filterByConditions(
            onboardingSteps,
            onboardingFilter
        ).isEmpty()


        // If Onboarding is required, we build its context and route to it first
        val layoutInstance = if (!onboardingCompleted) {
            val hash = layoutRepository.createInitializer(feature).parseRedirection(feature.params)
            val context = OnboardingContext(hash, onboardingSteps, feature, true)
            OnboardingDirections.fromContext(context)
        } else {
            // Else we just build the provided layout as our Interface
            layoutRepository.createLayout(feature)
        }
        // The root fragment is set on the main thread, while this coroutine may run on whatever
        // dispatcher the scope uses.
        withContext(Dispatchers.Main) {
            // The root fragment is published through the root view state; the activity shows it.
            stateHolder.interceptEvent(layoutInstance)
        }
    }
}
