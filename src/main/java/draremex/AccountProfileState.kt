package draremex

import com.allevan.lorroren.accountprovider.AccountProvider

/**
 * The account info the profile widget shows: each new [info] (the provider's latest) is handed to
 * [onInfo], which redraws the widget's rows.
 */
class AccountProfileState(private val onInfo: (AccountProvider.AccountInfo?) -> Unit) {

    var info: AccountProvider.AccountInfo? = null
        set(value) {
            field = value
            onInfo(value)
        }
}
