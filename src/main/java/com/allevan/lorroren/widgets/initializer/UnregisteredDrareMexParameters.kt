package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable as SerializableParameters

/**
 * Parameters for configuring the unregistered account widget.
 *
 * @property description The description of the widget.
 * @property button The unregistered account widget's button.
 */
@Serializable
public data class UnregisteredDrareMexParameters(
    val description: String,
    val button: Button,
) : SerializableParameters<UnregisteredDrareMexParameters> {

    override fun getSerializer(): KSerializer<UnregisteredDrareMexParameters> = Companion.serializer()

    /**
     * Button that leads to a configured action to be performed when tapped.
     *
     * @property title The displayed title of the button.
     * @property onTap The action that should be performed when the button is tapped.
     */
    @Serializable
    public data class Button(
        val title: String,
        val onTap: OnTap,
    )

    /**
     * The action that should be performed when the button is tapped.
     *
     * @property routeLink The route link of the navigation destination.
     * @property analytics The analytics associated to the action.
     */
    @Serializable
    public data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
}
