package app.widgets

/** The card collection widget's category in its tap events. */
object WidgetType {
    const val analyticsName: String = "card_collection_widget"
}
