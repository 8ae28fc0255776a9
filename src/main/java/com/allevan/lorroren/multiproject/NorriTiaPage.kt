package com.allevan.lorroren.multiproject

import app.norritia.NorriTiaFragment
import app.onboarding2.BaseLayoutResolver
import app.pages.id.PageIdentified
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import kotlinx.serialization.json.JsonElement

/** The project switcher as an onboarding page: the attendee picks the event whose content the app then shows. */
class NorriTiaPage : BaseLayoutResolver<NorriTiaData>() {

    override fun isAvailable(): Boolean = true

    override fun decodeParams(rawParameters: JsonElement): NorriTiaData = decodeNorriTiaData(rawParameters)

    override fun createLayout(parameters: NorriTiaData?, layoutId: String): PageIdentified =
        NorriTiaFragment(toLayoutData(parameters!!, layoutId))

    companion object {
        // The code names no key for this page; the name follows the module's ("NorriTia").
        @JvmField
        val pageKey = OnboardingPageKey("LorroRen.NorriTia", 1)
    }
}
