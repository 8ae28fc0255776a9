package registration

import com.allevan.thuzi.account.registration.ThuziRegisteredCondition
import localstorage.LocalStorage

/**
 * Returns a new ThuziRegisteredCondition bound to the given storage.
 */
val getRegisteredConditionProvider: (LocalStorage) -> ThuziRegisteredCondition = ::ThuziRegisteredCondition
