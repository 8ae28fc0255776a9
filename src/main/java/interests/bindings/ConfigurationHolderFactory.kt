package interests.bindings

import com.allevan.lorroren.interests.recipe.InterestsConfiguration
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder

/**
 * The cast picks the constructor overload that takes only a holder.
 */
internal val ConfigurationHolderFactory =
    ::InterestsConfiguration as (InterestsConfigurationHolder) -> InterestsConfiguration
