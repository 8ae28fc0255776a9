/*
 * Constructor reference to InterestsRecipeOverride that takes a Context and an
 * InterestsConfigurationHolder, typed as a two-argument function.
 */
package interests.bindings

import android.content.Context
import recipe.InterestsRecipeOverride as ContextInterestsConfiguration
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder

internal val ContextConfigurationFactory =
    ::ContextInterestsConfiguration as (Context, InterestsConfigurationHolder) -> ContextInterestsConfiguration
