package config

import app.config.ConfigurationFileStore

/** The onboarding recipe override ("recipeOverride"): the first commit's [ConfigurationFileStore], which reads the app's own onboarding file instead of the content's. */
typealias RecipeOverrideConfiguration = ConfigurationFileStore
