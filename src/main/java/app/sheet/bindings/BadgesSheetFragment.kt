package app.sheet.bindings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.BadgesSheetBinding
import app.content2.ArgsViewModelFactory
import app.localization.text.localized
import app.modules.core.ScreenEvent
import app.modules2.BadgesViewModel
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.thuzi.badges.initializer.BadgesLayoutData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dependencies.AppDependencies
import dependencies.inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import layout.RedirectionHashProvider
import localization.Localization
import recipe.TrackingSession

/**
 * Thuzi.Badges: a bottom sheet listing the attendee's badges, three a row, each with its image and name (the stored
 * list first, then the one fetched from the badges API as its images land), over a background that ends halfway down
 * the first row. The close button dismisses it; a failed fetch shows an alert.
 */
class BadgesSheetFragment() : BottomSheetDialogFragment(), RedirectionHashProvider {

    constructor(layoutData: BadgesLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(BadgesLayoutData.serializer(), layoutData)) }
    }

    val data: BadgesLayoutData by lazy {
        json().decodeFromString(BadgesLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    val viewModel: BadgesViewModel by lazy {
        ViewModelProvider(this, ArgsViewModelFactory())[BadgesViewModel::class.java]
    }

    lateinit var binding: BadgesSheetBinding
        private set

    val adapter = BadgeAdapter()

    override val redirectionHash: RedirectionHash get() = data.redirectionHash

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BadgesSheetBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dismiss = DismissSheetClickListener(this)
        binding.closeButton.setOnClickListener { dismiss.invoke(it) }
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycler.adapter = adapter
        // Once the recycler is laid out, the background is sized to end halfway down the first row.
        binding.recycler.post(BadgeRecyclerMeasurer(this, resources, binding))
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.getBadges(AppDependencies.instance().locale.toLanguageTag()).collect(adapter::submit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppDependencies.instance().logger.error("The badges could not be loaded", e)
                AlertDialog.Builder(requireContext())
                    .setMessage(localized("common.an_error_occured"))
                    .setPositiveButton(localized("common.ok"), DialogDismissListener())
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingSession.track(
            AppDependencies.instance(),
            ScreenArguments(ScreenEvent(data.screenNameAnalytics.screenName, "thuzi_badges"), emptyMap()),
        )
    }

    private fun localized(key: String): String = AppDependencies.instance().inject<Localization>().localized(key)

    companion object {
        /** The sheet's delegated properties, as its listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(BadgesSheetFragment::data, BadgesSheetFragment::viewModel)

        private const val KEY_DATA = "badgesLayoutData"

        private fun json(): Json = AppDependencies.instance().inject()
    }
}
