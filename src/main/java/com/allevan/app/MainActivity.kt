/*
 * Runs the main screen: it inflates the view-binding layout and exposes its views to
 * MainActivityBase through the id and view overrides. configureWindow colours and sizes the status
 * and navigation bar spacers. Redirections from viewModel.channel are handled only once a root
 * view state exists, and both the launch intent and every new intent go through handleIntent.
 */
package com.allevan.app

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import app.appcompat.MainActivityBase
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.databinding.ActivityMainBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.max

class MainActivity : MainActivityBase() {

    /**
     * Assigned in onCreate after super.onCreate. layoutRes, containerId, composeView and
     * configureWindow throw if they read it before then.
     */
    private lateinit var viewBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Tied to the activity lifecycle, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            // A redirection is held back until RootViewState.sharedFlow has a non-null value. Any
            // later root fragment emission re-delivers the latest channel value. collectLatest cancels a
            // running handleRedirection when a newer one arrives.
            combine(viewModel.channel, RootViewState.sharedFlow.filterNotNull()) { channel, _ -> channel }
                .filterNotNull()
                .collectLatest { handleRedirection(it) }
        }

        // Runs after the collector is launched, for the intent that started the activity.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    /**
     * status must not be null, or the !! throws. The top colour is always set, but the navigation
     * colour only when hasConfiguredInsets is true.
     */
    override fun configureWindow(
        insets: Insets,
        status: Int?,
        navigation: Int,
        hasConfiguredInsets: Boolean
    ) {
        val bottom = viewBinding.bottomInsets
        val top = viewBinding.topInsets
        top.setBackgroundColor(status!!)
        if (hasConfiguredInsets) {
            bottom.setBackgroundColor(navigation)
        }

        top.layoutParams = (top.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Each spacer is at least 1 pixel tall: an inset of 0 gives 1, while an inset of 63
            // gives 63.
            height = max(insets.top, 1)
        }
        bottom.layoutParams = (bottom.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = max(insets.bottom, 1)
        }
    }

    override val layoutRes: Int
        get() = viewBinding.fragmentContainer.id

    override val containerId: Int
        get() = viewBinding.containerView.id

    override val composeView: ComposeView
        get() = viewBinding.overlay

    companion object {

    }
}
