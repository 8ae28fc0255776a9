package com.allevan.lorroren.rootview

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
import navigation.RootLayout
import app.rootview.RootViewConfigurationHolder
import app.rootview.RootViewFactory
import tracking.Tracker

internal class ConcreteRootLayoutManager(
    private val layoutRepository: FeatureResolver,
    private val onboardingStore: ConfigurationHolder,
    stateHolder: RootViewState,
    private val configurationFlow: RootViewConfigurationHolder,
    private val featureRepository: ContentStatus,
    private val onboardingFilter: ConditionSetChecker,
    private val coroutineScope: CoroutineScope
) : RootViewFactory {

    private var navController: RootLayout? = null

    init {
        // Re-resolve the root layout whenever the configuration or the content status changes
        coroutineScope.launch {
            // combine emits only after both flows have produced a non-null value. collectLatest
            // cancels an unfinished resolve when a newer update arrives.
            combine(
                configurationFlow.configurationUpdates.filterNotNull(),
                featureRepository.status().filterNotNull()
            ) { configuration, _ -> configuration }
                .collectLatest { resolveSuspend() }
        }
    }

    override fun createLayout(
        layout: RootLayout,
        animate: Boolean
    ): Flow<Tracker> {
        navController = layout
        // When animate is false, resolve at once. Otherwise navigation waits for the next
        // configuration or status update.
        if (!animate) {
            coroutineScope.launch {
                resolveSuspend()
            }
        }
        return RootViewState.sharedFlow.filterNotNull()
    }

    override suspend fun resolveSuspend() {
        // Resolving is silently skipped until both a configuration and a layout have been
        // supplied.
        val config = configurationFlow.configuration ?: return
        val navigateController = navController ?: return

        val feature = config.feature
        val onboardingConfig = onboardingStore.onboardingConfiguration.value
        val onboardingSteps = onboardingConfig?.pages ?: emptyList()
        // Onboarding counts as completed when no page passes the conditions, including when there
        // is no onboarding configuration.
        val onboardingCompleted = ConditionFilter.filterByConditions(
            onboardingSteps,
            onboardingFilter
        ).isEmpty()


        // If Onboarding is required, we build its context and route to it first
        val layoutInstance = if (!onboardingCompleted) {
            val hash = layoutRepository.recipeFor(feature).hashFor(feature.key)
            val context = OnboardingContext(hash, onboardingSteps, feature, true)
            OnboardingDirections.fromContext(context)
        } else {
            // Else we just build the provided layout as our Interface
            layoutRepository.layoutFor(feature)
        }
        // Navigation is switched to the main dispatcher, whatever dispatcher coroutineScope uses.
        withContext(Dispatchers.Main) {
            navigateController.navigate(layoutInstance)
        }
    }
}
