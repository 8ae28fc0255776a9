/*
 * Builds a callback that draws an AccountInfo into the account summary widget. Non-empty info
 * shows the name, the email and the initials, each colored through the scope's "title", "subtitle"
 * and "initials" keys. Empty info hides the name and email and shows a tinted user-circle icon.
 * Each branch sets visibility, avatar and initials itself, so each call overrides whatever the
 * previous call left on the views.
 */
package app.accountsummary

import android.content.res.ColorStateList
import android.view.View
import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R
import app.lorroren.di.ColorResolver
import dependencies.AppDependencies
import app.widgets.WidgetTextStyles
import app.textstyle.applyTextStyle

fun updateAccountSummaryView(
    layout: AccountSummaryWidgetLayout,
    colorScope: ColorScope,
): (AccountProvider.AccountInfo) -> Unit = { accountInfo ->
    accountInfo.info.takeIf { it.isNotEmpty() }?.let {
        with(layout) {
            // An absent key gives null, but a present value that is not a String makes these casts
            // throw.
            val firstName = it["firstName"] as String?
            val lastName = it["lastName"] as String?
            with(binding.name) {
                visibility = View.VISIBLE
                // Both parts are interpolated as they are, so a missing part shows as the word
                // null. For example, Ann with no last name gives "Ann null".
                text = "$firstName $lastName"
                // Looks up the color under the scope's "title" key path and uses the default
                // primary text color if resolution fails.
                setTextColor(
                    ColorResolver.resolveColor(
                        dependencies = AppDependencies.instance(),
                        keys = colorScope.keyPath("title"),
                        onError = ColorScope.defaultColors().text.primary,
                    ),
                )
                // The style is resolved by the "title" key, with TextStyleSpec.Base.titleL passed
                // alongside it.
                applyTextStyle(
                    WidgetTextStyles.AccountSummary.resolveTextStyle("title", TextStyleSpec.Base.titleL),
                )
            }

            with(binding.email) {
                visibility = View.VISIBLE
                text = "${it["email"]}"
                setTextColor(
                    ColorResolver.resolveColor(
                        dependencies = AppDependencies.instance(),
                        keys = colorScope.keyPath("subtitle"),
                        onError = ColorScope.defaultColors().text.secondary,
                    ),
                )
                applyTextStyle(
                    WidgetTextStyles.AccountSummary.resolveTextStyle("subtitle", TextStyleSpec.Base.bodyM),
                )
            }

            // Clears the placeholder icon that an earlier empty-info call may have set.
            binding.avatar.setImageDrawable(null)
            // Takes the first letter of each name in upper case, so Ann and Lee give "AL".
            binding.initials.text = firstName?.first()?.uppercase() + lastName?.first()?.uppercase()
            binding.initials.setTextColor(
                ColorResolver.resolveColor(
                    dependencies = AppDependencies.instance(),
                    keys = colorScope.keyPath("initials"),
                    onError = ColorScope.defaultColors().text.accent,
                ),
            )
        }
    } ?: kotlin.run {
        // Name and email stay hidden, and no initials drawn, until non-empty info arrives again.
        with(layout) {
            binding.avatar.setImageResource(R.drawable.ic_user_circle)
            // Tints the placeholder with the same "initials" color that the initials text uses.
            binding.avatar.imageTintList = ColorStateList.valueOf(
                ColorResolver.resolveColor(
                    dependencies = AppDependencies.instance(),
                    keys = colorScope.keyPath("initials"),
                    onError = ColorScope.defaultColors().text.accent,
                ),
            )
            binding.name.visibility = View.GONE
            binding.email.visibility = View.GONE
            binding.initials.text = null
        }
    }
}
