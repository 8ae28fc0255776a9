/*
 * Constructor reference building an InterestsRecipe from an InterestsConfigurationHolder, typed as
 * a one-argument function.
 */
package interests.bindings

import recipe.InterestsRecipe as InterestsConfiguration
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder

internal val ConfigurationHolderFactory =
    ::InterestsConfiguration as (InterestsConfigurationHolder) -> InterestsConfiguration
