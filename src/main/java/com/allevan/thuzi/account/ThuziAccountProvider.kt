package com.allevan.thuzi.account

import com.allevan.lorroren.accountprovider.AccountProvider
import app.storage.LocalStorage
import io.AccountInfo
import kq.BindingResolver
import app.content3.UrlParamResolver

class ThuziAccountProvider(
    private val provider: BindingResolver<UrlParamResolver>,
) : AccountProvider {

    override fun getInfo(): AccountInfo {
        // Resolved on each call, not at construction, so every call reads the current project
        // store.
        val config = provider.resolve()
        val state = LocalStorage.from(config.projectStore)
            .thuziStore()
            .flow

        return AccountInfo(state)
    }

    companion object {
        /**
         * One key shared by registration and lookup.
         */
        val key: AccountProvider.Key = AccountProvider.Key()
    }
}
