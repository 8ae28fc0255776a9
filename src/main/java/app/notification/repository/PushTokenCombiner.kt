package app.notification.repository

import app.content3.UrlParamResolver

internal object PushTokenCombiner :
    Function3<UrlParamResolver, String, String, String> {
    /**
     * Last write wins: the existing token and the resolver are ignored.
     */
    override operator fun invoke(first: UrlParamResolver, second: String, new: String): String {
        return new
    }
}
