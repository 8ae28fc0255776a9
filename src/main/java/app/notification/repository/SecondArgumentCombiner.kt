package app.notification.repository

import app.content3.UrlParamResolver
import com.allevan.core.notification.repository.Registration

internal object SecondArgumentCombiner :
    Function3<UrlParamResolver, Registration?, Registration?, Registration?> {
    /**
     * Ignores the resolver and the current value, so the newly written registration always wins.
     */
    override operator fun invoke(first: UrlParamResolver, second: Registration?, new: Registration?): Registration? {
        return new
    }
}
