/*
 * Constructor reference to InterestsPickerFeature's no-argument constructor, cast to a
 * zero-argument function.
 */
package interests.bindings

import com.allevan.lorroren.interests.InterestsPickerFeature

internal val DefaultInterestsFactory = ::InterestsPickerFeature as () -> InterestsPickerFeature
