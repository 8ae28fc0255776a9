/*
 * Exposes the ConcreteCopyRoutine constructor as a factory over storage, content manager and API.
 */
package registration

import api.ThuziAPI
import contentmanager.ContentManager
import app.registration.ConcreteCopyRoutine
import localstorage.LocalStorage

val contentStorageProvider: (LocalStorage, ContentManager, ThuziAPI) -> ConcreteCopyRoutine = ::ConcreteCopyRoutine
