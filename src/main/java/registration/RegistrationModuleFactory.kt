/*
 * Exposes the DefaultRegistrationManager constructor as an eight-argument factory.
 */
package registration

import account.DeviceSessionManager
import contentmanager.ContentManager
import localstorage.LocalStorage
import manager.DefaultRegistrationManager
import plugins.CustomLogoutAction
import plugins.RegistrationPreparer
import plugins.RegistrationProcessor
import remotestate.RemoteStateDispatcher
import rootview.RootLayoutManager

/**
 * Parameter order must match the constructor: storage, root layout, preparer, processor, session
 * manager, logout action, content manager, remote state dispatcher.
 */
val registrationManagerFactory: (
    LocalStorage,
    RootLayoutManager,
    RegistrationPreparer,
    RegistrationProcessor,
    DeviceSessionManager,
    CustomLogoutAction,
    ContentManager,
    RemoteStateDispatcher,
) -> DefaultRegistrationManager = ::DefaultRegistrationManager
