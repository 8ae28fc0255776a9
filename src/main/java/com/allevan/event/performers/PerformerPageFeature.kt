/*
 * Defines the feature key Event.PerformerPage, version 1. Parsing and layout are delegated to a
 * PerformerDetailFeature; only the redirection uses this page's own key.
 */
package com.allevan.event.performers

import app.feature.FeatureInitializerBase
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The performer's page (`Event.PerformerPage`): a performer opened by its `performerId`, with the
 * parameters and screen of the performer detail.
 */
class PerformerPageFeature : FeatureInitializerBase<PerformerDetailData>() {
    companion object {
        val featureKey = FeatureKey("Event.PerformerPage", 1)
    }

    /**
     * A private detail feature that both parsing and layout delegate to.
     */
    private val detail = PerformerDetailFeature()

    override val featureKey = Companion.featureKey

    override fun parseParams(element: JsonElement): PerformerDetailData = detail.parseParams(element)

    override fun buildLayout(data: PerformerDetailData): LayoutInstance = detail.buildLayout(data)

    /**
     * Pairs this page's key with the performer id; for example, id "a1" gives a hash of
     * Event.PerformerPage and "a1".
     */
    override fun buildRedirection(data: PerformerDetailData): RedirectionHash = RedirectionHash(featureKey, data.id)
}
