/*
 * Holds the three collaborators the foreground logout check uses: registration manager, storage
 * resolver and root view factory.
 */
package account.logout

import registration.ThuziRegistrationManager
import app.content3.UrlParamResolver
import app.rootview.RootViewFactory

class ExpirationChecker(
    val thuziRegistrationManager: ThuziRegistrationManager,
    val localStorage: UrlParamResolver,
    val rootLayoutManager: RootViewFactory,
)
