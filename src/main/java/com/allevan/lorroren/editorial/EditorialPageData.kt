/*
 * Serializable editorial page payload: a file name plus screen analytics.
 */
package com.allevan.lorroren.editorial

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
class EditorialPageData(val fileName: String, val analytics: ScreenNameAnalytics):
    JsonEncodable<EditorialPageData> {
    /**
     * Returns the plugin-generated serializer for JsonEncodable encoding.
     */
    override fun getSerializer(): KSerializer<EditorialPageData> = serializer()
}
