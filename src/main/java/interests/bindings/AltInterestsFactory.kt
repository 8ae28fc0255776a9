/*
 * Constructor reference to InterestsPickerPage's no-argument constructor, cast to a zero-argument
 * function.
 */
package interests.bindings

import com.allevan.lorroren.interests.InterestsPickerPage

internal val AltInterestsFactory = ::InterestsPickerPage as () -> InterestsPickerPage
