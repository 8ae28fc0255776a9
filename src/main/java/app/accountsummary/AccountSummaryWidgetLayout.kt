package app.accountsummary

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.accountprovider.AccountProviderLookup
import com.allevan.lorroren.color.WidgetColors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import com.allevan.lorroren.widgets.kinds.showWidgetText
import com.google.android.material.button.MaterialButton
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The account summary widget ({provider{key{name,version}, params?}, button{title, onTap{routeLink,
 * analytics}}}): the signed-in account's initials, name and e-mail from its account provider (a
 * placeholder avatar while signed out), and a button whose tap is tracked, then opens its route link.
 */
class AccountSummaryWidgetLayout(context: Context) : BaseWidget<AccountSummaryWidgetParameters>(context) {

    /** The widget's views. */
    class Binding(
        private val root: View,
        val avatar: ImageView,
        val initials: TextView,
        val name: TextView,
        val email: TextView,
        val button: MaterialButton,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    override val widgetCategory: String = "account_summary_widget"

    /** The account providers, by the key the parameters name. */
    val accountProviderRegistry: AccountProviderLookup by lazy { AppDependencies.instance().inject<AccountProviderLookup>() }

    private val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }.also(::addView)

    private val avatarBox = FrameLayout(context).also(column::addView)

    override val binding: Binding = Binding(
        this,
        ImageView(context).also(avatarBox::addView),
        TextView(context).apply { gravity = Gravity.CENTER }
            .also { avatarBox.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) },
        TextView(context).apply { gravity = Gravity.CENTER }.also(column::addView),
        TextView(context).apply { gravity = Gravity.CENTER }.also(column::addView),
        MaterialButton(context).also(column::addView),
    )

    /** The collection of the account info shown, replaced when the widget is bound again. */
    private var infoJob: Job? = null

    override fun bind(params: AccountSummaryWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        binding.button.showWidgetText(params.button.title, WidgetTextStyles.AccountSummary, "button", TextStyleSpec.Base.headlineS)
        val handler = AccountSummaryClickHandler(AccountSummaryPresenter(widgetCategory, routeController), params, screenName, origin)
        binding.button.setOnClickListener { handler.invoke(it) }
        infoJob?.cancel()
        infoJob = origin.viewLifecycleOwner.lifecycleScope.launch {
            AccountSummaryCollector(
                this@AccountSummaryWidgetLayout,
                params,
                updateAccountSummaryView(this@AccountSummaryWidgetLayout, WidgetColors.AccountSummary),
            ).collect()
        }
    }

    companion object {
        /** The key content names the widget by; chosen like the other widget keys, to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.AccountSummary")
    }
}
