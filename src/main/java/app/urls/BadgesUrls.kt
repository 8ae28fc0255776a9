package app.urls

import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import java.net.URLEncoder

/**
 * The attendee's badges request: `<Thuzi API>/badges?locale=..&token=..`, the API's base URL being the one the
 * registration stored in the project's Thuzi store; without it the request cannot be built.
 */
fun buildBadgesUrl(locale: String, userToken: String): String {
    val store = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore
    val apiUrl = store.apiUrl.get()
        ?: throw NoSuchElementException("Couldn't find value associated with key \"${store.apiUrl.key}\"")
    return "${apiUrl.trimEnd('/')}/badges?locale=${URLEncoder.encode(locale, "UTF-8")}&token=${URLEncoder.encode(userToken, "UTF-8")}"
}
