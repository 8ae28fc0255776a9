package app.provider

import androidx.fragment.app.Fragment

/**
 * Builds the onboarding layout of the OnboardingContext it was resolved with (the single
 * LayoutProvider binding of OnboardingAssembly, resolved with the context as its argument).
 */
fun interface LayoutProvider {
    operator fun invoke(): Fragment?
}
