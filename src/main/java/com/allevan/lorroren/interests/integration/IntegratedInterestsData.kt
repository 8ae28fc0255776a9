/*
 * Serializable settings with a required emptyPage, activeOnLoad defaulting to false and
 * filteringButton defaulting to null. getSerializer exposes the generated serializer for
 * JsonEncodable.
 */
package com.allevan.lorroren.interests.integration

import com.allevan.lorroren.empty.EmptyPage
import com.allevan.lorroren.filtering.filteringbar.FilteringButton
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class IntegratedInterestsData(
    val activeOnLoad: Boolean = false,
    val filteringButton: FilteringButton? = null,
    val emptyPage: EmptyPage,
) : JsonEncodable<IntegratedInterestsData> {
    override fun getSerializer(): KSerializer<IntegratedInterestsData> = serializer()
}
