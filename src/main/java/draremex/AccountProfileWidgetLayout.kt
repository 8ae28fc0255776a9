package draremex

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.lorroren.accountprovider.AccountProviderLookup
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.AccountProfileWidgetParameters
import com.allevan.lorroren.widgets.kinds.showWidgetText
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The account profile widget ({provider{key{name,version}, params?}, infoToDisplay[{label, key}]}):
 * one row per entry of infoToDisplay, its label over the value its account provider gives under its
 * key; a row whose value is missing (signed out) is hidden.
 */
class AccountProfileWidgetLayout(context: Context) : BaseWidget<AccountProfileWidgetParameters>(context) {

    override val widgetCategory: String = "account_profile_widget"

    /** The account providers, by the key the parameters name. */
    val registry: AccountProviderLookup by lazy { AppDependencies.instance().inject<AccountProviderLookup>() }

    /** One row per entry of infoToDisplay. */
    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)

    override val binding: ViewBinding = ViewBinding { this }

    /** The collection of the account info shown, replaced when the widget is bound again. */
    private var infoJob: Job? = null

    override fun bind(params: AccountProfileWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        rows.removeAllViews()
        val shown = params.infoToDisplay.map { entry ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(rows::addView)
            val label = TextView(context).also(row::addView)
            label.showWidgetText(entry.label, WidgetTextStyles.AccountProfile, "label", TextStyleSpec.Base.bodyS)
            Triple(entry, row, TextView(context).also(row::addView))
        }
        val state = AccountProfileState { info ->
            shown.forEach { (entry, row, value) ->
                val text = info?.info?.get(entry.key)?.toString()
                row.visibility = if (text == null) View.GONE else View.VISIBLE
                value.showWidgetText(text, WidgetTextStyles.AccountProfile, "value", TextStyleSpec.Base.bodyL)
            }
        }
        state.info = null
        infoJob?.cancel()
        infoJob = origin.viewLifecycleOwner.lifecycleScope.launch {
            CollectAccountInfoLambda(this@AccountProfileWidgetLayout, params, state).invoke(this)
        }
    }

    companion object {
        /** The key content names the widget by; chosen like the other widget keys, to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.AccountProfile")
    }
}
