package app.locationdetail

import com.allevan.lorroren.tags.DisplayableTag
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * State corresponding to a single [MapsLocation]
 */
public class LocationDetailState(
    public val name: String,
    public val address: String?,
    public val phone: String?,
    public val descriptionLines: List<String>,
    public val tags: ArrayList<DisplayableTag>,
    public val descriptionTitle: String?,
    public val description: String?,
    public val widgetConfiguration: WidgetCollectionConfiguration.Instance?,
    public val favorite: Boolean?
)
