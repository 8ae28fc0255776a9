/*
 * Exposes a given FirebaseProvider through the generic ServiceProviderWrapper base class.
 */
package app.metrics

import app.services.ServiceProviderWrapper

class FirebaseProviderFactory(provider: FirebaseProvider) :
    ServiceProviderWrapper<FirebaseProvider>(provider)
