package com.allevan.thuzi.account

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.lorroren.accountprovider.AccountProvider.AccountInfo
import com.allevan.thuzi.localstorage.thuziStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kq.LazyInstance as BindingResolver
import app.content3.UrlParamResolver

class ThuziAccountProvider(
    private val provider: BindingResolver<UrlParamResolver>,
) : AccountProvider {

    /**
     * The registered attendee's first name, last name and e-mail (the account widgets' keys); empty while not
     * registered, which the widgets show as signed out.
     */
    override fun getInfo(): Flow<AccountInfo> {
        // Resolved on each call, not at construction, so every call reads the current project
        // store.
        val config = provider.get()
        val store = config.projectStore.thuziStore

        return combine(store.registered.flow, store.state.flow) { registered, state ->
            val info = LinkedHashMap<String, Any?>()
            if (registered) {
                info["firstName"] = state.attendee.firstName
                info["lastName"] = state.attendee.lastName
                info["email"] = state.attendee.email
            }
            AccountInfo(info)
        }
    }

    companion object {
        /**
         * One key shared by registration and lookup.
         */
        val key: AccountProvider.Key = AccountProvider.Key()
    }
}
