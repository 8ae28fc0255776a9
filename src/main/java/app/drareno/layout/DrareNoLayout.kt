/*
 * Shows a wallet of tickets for the provider named in the layout data, which travels in the
 * fragment's arguments as JSON. Once the view exists, it resets the view model's state to loading,
 * starts a fetch, and collects the state while the view is started, drawing each result through
 * show. An unauthorized error opens the login feature once per fragment instance; any later error
 * shows a message instead. Logging out goes through a confirmation alert, then clears the session
 * and the drawn tickets.
 */
package app.drareno.layout

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.AnalyticsTracker
import app.drareno.DrareNoViewModel
import app.drareno.FetchResult
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.localization.text.localized
import app.metrics.MetricsProvider
import app.navigation.RouteNavigator
import app.screen.arguments.routeKey
import app.screen.arguments.screenIdKey
import app.screen.arguments.screenNameKey
import com.allevan.lorroren.links.LinkSet
import com.allevan.pax.R
import com.allevan.ticketing.drareno.DrareNoLayoutData
import com.allevan.ticketing.models.Ticket
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import localization.Localization
import parameters.ArgsHolder
import provider.ProviderException
import resolution.Resolution
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The ticket wallet (Ticketing.DrareNo): the provider's tickets, each with its titles, start date and QR code,
 * and a logout button that asks for confirmation, then clears the provider's session.
 */
class DrareNoLayout() : Fragment() {

    /**
     * The data goes into the arguments Bundle rather than a field because the system recreates
     * fragments with the no-argument constructor and restores only their arguments.
     */
    constructor(data: DrareNoLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(DrareNoLayoutData.serializer(), data)) }
    }

    /**
     * Decoded on first read. It throws if the fragment has no arguments or the key is missing.
     */
    val data: DrareNoLayoutData by lazy {
        json().decodeFromString(DrareNoLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    /** The wallet's view model, bound by DrareNoAssembly for the provider the content names. */
    val viewModel: DrareNoViewModel by viewModels {
        // The initializer runs only when the fragment's view model store holds no view model yet.
        // A configuration change therefore reuses the resolved view model instead of resolving a
        // new one.
        viewModelFactory {
            initializer {
                Resolution.unwrap(
                    AppDependencies.instance().resolve(ViewModel::class, DrareNoViewModel::class.java, ArgsHolder(data.provider))
                ) as DrareNoViewModel
            }
        }
    }

    private val localization: Localization by lazy { AppDependencies.instance().inject() }

    /** The login is opened once: back from it without logging in, the refused fetch shows its error, as other screens close. */
    private var loginOpened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drare_no_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.drareNoLogout)!!.apply {
            text = localization.localized("common.logout")
            setOnClickListener { confirmLogout() }
        }
        // The collection uses the view's lifecycle, not the fragment's. It is cancelled when the
        // view goes below STARTED and restarted when it comes back, so show never draws into a
        // stopped or destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { show(it) }
            }
        }
        // The screen event is sent only when no saved state is passed in, so a restore after a
        // configuration change does not count the screen again.
        if (savedInstanceState == null) {
            AppDependencies.instance().inject<AnalyticsTracker>().track(screenEvent())
        }
        // The view made again (back from the login) shows loading until this fetch answers, not the last result
        // replayed (the refusal that opened the login).
        viewModel.state.tryEmit(FetchResult.FetchSuccess(null))
        // This runs after the reset to loading, so the first state drawn by this fetch is its own
        // result.
        viewModel.getTickets()
    }

    /** The screen event of the wallet, named by the content's analytics. */
    private fun screenEvent() = object : EventVisitor {
        override fun visit(metrics: MetricsProvider) = metrics.logEvent(
            EventName.routeKey,
            mapOf(EventParameter.screenIdKey to "drare_no", EventParameter.screenNameKey to data.analytics.screenName),
        )
    }

    /** Shows one fetch result: loading (no tickets yet), the tickets, or the error. */
    fun show(result: FetchResult) {
        // A result may arrive after the view is gone; it is then dropped.
        val view = view ?: return
        val progress = view.findViewById<View>(R.id.drareNoProgress)!!
        val message = view.findViewById<TextView>(R.id.drareNoMessage)!!
        val list = view.findViewById<LinearLayout>(R.id.drareNoTickets)!!
        when (result) {
            is FetchResult.FetchSuccess -> {
                // A success with null tickets stands for loading. For example, the reset in
                // onViewCreated shows the spinner and an empty list.
                progress.visibility = if (result.tickets == null) View.VISIBLE else View.GONE
                message.visibility = View.GONE
                // The list is cleared on every result so tickets from an earlier fetch are not
                // added twice.
                list.removeAllViews()
                result.tickets?.forEach { list.addView(ticketView(list, it)) }
            }
            is FetchResult.FetchError -> {
                progress.visibility = View.GONE
                list.removeAllViews()
                // loginOpened lives on the fragment, not the view, so it survives the view being
                // rebuilt. A second refusal after the login falls through to the error message.
                if (result.error is ProviderException.Unauthorized && !loginOpened) {
                    // Not logged in (or the session expired): the feature the content's feature link names (the provider's login).
                    val login = AppDependencies.instance().inject<LinkSet>().feature(data.featureLink)
                    if (login != null) {
                        loginOpened = true
                        RouteNavigator().openFeature(this, login)
                    } else AppDependencies.instance().logger.warn("No feature for the link ${data.featureLink}")
                } else {
                    message.visibility = View.VISIBLE
                    message.text = localization.localized("common.an_error_occured")
                }
            }
        }
    }

    /**
     * The item is inflated with attachToRoot false; show adds it to the list itself.
     */
    private fun ticketView(parent: ViewGroup, ticket: Ticket): View =
        layoutInflater.inflate(R.layout.drare_no_ticket_item, parent, false).apply {
            findViewById<TextView>(R.id.ticketPrimaryTitle)!!.text = ticket.primaryTitle
            findViewById<TextView>(R.id.ticketPrimarySubtitle)!!.showText(ticket.primarySubtitle)
            findViewById<TextView>(R.id.ticketSecondaryTitle)!!.showText(ticket.secondaryTitle)
            // The date uses a medium date style and a short time style in the device locale. A
            // null date hides the field.
            findViewById<TextView>(R.id.ticketStartDate)!!.showText(
                ticket.startDate?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
            )
            findViewById<ImageView>(R.id.ticketQrCode)!!.setImageBitmap(qrCode(ticket.qrCode))
        }

    /**
     * A null or empty value hides the view, so its space is not kept empty.
     */
    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Asks for confirmation, then logs out of the provider and leaves for the feature link. */
    fun confirmLogout() {
        // The list is cleared at once on confirm instead of waiting for the view model to emit a
        // new state.
        RouteNavigator().showAlert(
            title = localization.localized("ticketing.tickets_scan.logout.alert.title"),
            message = localization.localized("ticketing.tickets_scan.logout.alert.message"),
            positiveText = localization.localized("common.logout"),
            negativeText = localization.localized("common.cancel"),
            onPositive = {
                viewModel.logout()
                view?.findViewById<LinearLayout>(R.id.drareNoTickets)?.removeAllViews()
            },
        )
    }

    private companion object {
        const val KEY_DATA = "drareNoLayoutData"
        const val QR_SIZE = 512

        /**
         * The same injected Json instance serves both the encoding in the constructor and the
         * decoding in data.
         */
        fun json(): Json = AppDependencies.instance().inject()

        /**
         * The capitalized function reads like a constructor call but returns the injected
         * navigator.
         */
        @Suppress("FunctionName")
        fun RouteNavigator(): RouteNavigator = AppDependencies.instance().inject()

        /** The ticket's QR code as a black-on-white bitmap. */
        fun qrCode(content: String): Bitmap {
            // Width and height are read from the matrix below rather than assumed to be QR_SIZE.
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
            // Pixels are in row-major order: index i maps to column i % width and row i / width.
            // For example, with width 512, i = 1030 is column 6, row 2.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
