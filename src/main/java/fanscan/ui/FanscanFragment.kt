package fanscan.ui

import app.serialization.decodeLayoutData
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.ThuziHttpException
import app.bindings2.FanscanViewModel
import app.item.keys.EventName
import app.item.keys.EventVisitor
import app.localization.text.localized
import app.metrics.MetricsProvider
import app.screens2.FanscanRedirectClickListener
import app.screens2.HideButtonClickListener
import app.screens2.OpenAppSettingsClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import localization.Localization
import kotlin.reflect.KProperty
import app.fragment.DataFragment
import app.serialization.JsonEncodable
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.fanscan.FanscanLayoutData
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The Fanscan check-in screen (`Thuzi.Fanscan`): a code read by the scanner is checked in at the content's
 * checkinUrl; the result shows in a bottom sheet: its status row, the success page of an accepted one (its title as
 * a button opening redirectionUrl, then collapsing the sheet) and [hideButton], which hides the sheet. The camera
 * scanner view (com.budiyev code-scanner) is not served by the registry: [scannerView] is a plain stand-in for
 * that device view, handing its frames to [onFrame], which decodes them with ZXing. Without the camera permission the
 * screen shows [settingsButton], which opens the app's settings.
 */
class FanscanFragment(layoutData: FanscanLayoutData?) : DataFragment<FanscanLayoutData>(layoutData), RedirectionHashProvider {

    @Deprecated("Only for recreation by the fragment manager")
    constructor() : this(null)

    val viewModel: FanscanViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                Resolution.unwrap(AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
        })[FanscanViewModel::class.java]
    }

    lateinit var scannerView: FrameLayout
        private set
    lateinit var statusView: TextView
        private set
    lateinit var successButton: Button
        private set
    lateinit var settingsButton: MaterialButton
        private set
    lateinit var hideButton: MaterialButton
        private set
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
        private set

    private val layoutBinding by lazy {
        val context = requireContext()
        scannerView = FrameLayout(context)
        statusView = TextView(context).apply { gravity = Gravity.CENTER }
        successButton = Button(context).apply {
            visibility = View.GONE
            setOnClickListener { FanscanRedirectClickListener(this@FanscanFragment).invoke(it) }
        }
        settingsButton = MaterialButton(context).apply {
            visibility = View.GONE
            text = AppDependencies.instance().inject<Localization>().localized("permissions.settings_dialog.positive_button")
            setOnClickListener { OpenAppSettingsClickListener(this@FanscanFragment).invoke(it) }
        }
        hideButton = MaterialButton(context).apply {
            text = AppDependencies.instance().inject<Localization>().localized("common.ok")
            setOnClickListener { HideButtonClickListener(this@FanscanFragment, this).invoke(it) }
        }
        bottomSheetBehavior = BottomSheetBehavior<LinearLayout>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }
        val sheet = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorBackground))
            addView(statusView)
            addView(successButton)
            addView(hideButton)
        }
        val root = CoordinatorLayout(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(scannerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(settingsButton)
            }, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT))
            addView(sheet, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT).apply { behavior = bottomSheetBehavior })
        }
        object : ViewBinding {
            override fun getRoot(): View = root
        }
    }

    override val binding2: ViewBinding get() = layoutBinding

    override fun getColors(): BackgroundColorScope? = null

    /** Checked on each resume, so coming back from the settings with the camera allowed hides the button. */
    override fun onResume() {
        super.onResume()
        val denied = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        settingsButton.visibility = if (denied) View.VISIBLE else View.GONE
    }

    fun hideSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override val redirectionHash: RedirectionHash get() = data.redirectionHash

    override fun createData(fragmentTag: String): FanscanLayoutData = decodeLayoutData(FanscanLayoutData.serializer(), fragmentTag)

    /** A camera frame: checked in when it holds a code. */
    fun onFrame(frame: Bitmap) {
        decode(frame)?.let(::onCodeScanned)
    }

    /** Checks in [code]; the server's refusal shows as a failure, a missing connection queues the check-in. */
    fun onCodeScanned(code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.checkIn(code, data.checkinUrl)
                val successPage = data.successPage
                statusView.text = code
                if (successPage != null) {
                    successButton.text = successPage.redirectionTitle
                    successButton.visibility = View.VISIBLE
                }
            } catch (refused: ThuziHttpException) {
                statusView.text = refused.message
            }
            hideButton.visibility = View.VISIBLE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** The settings button's tap. */
    class OpenSettingsEvent : EventVisitor {
        override fun visit(metrics: MetricsProvider) {
            metrics.logEvent(EventName("thuzi_fanscan/open_settings_tap"), emptyMap())
        }
    }

    companion object {
        /** The fragment's delegated properties (its click listeners read them). */
        @JvmField val delegatedProperties: Array<KProperty<*>> = arrayOf(FanscanFragment::viewModel)

        /** The text of the QR code (or other barcode) in [frame], or null when it holds none. */
        fun decode(frame: Bitmap): String? {
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
            return try {
                MultiFormatReader().decode(bitmap).text
            } catch (e: NotFoundException) {
                null
            }
        }
    }
}
