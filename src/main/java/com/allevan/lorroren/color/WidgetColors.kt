package com.allevan.lorroren.color

/**
 * The colours of the widgets, under the theme key "widgets" and then the widget kind's own key
 * (widgets.titleCounter.counter.label ...).
 */
object WidgetColors {

    /** The root of the widgets' colours. */
    object Root : ColorScope(null) {
        override fun scopeName(): String = "widgets"
    }

    /** A named scope under [parent]. */
    class Scope(private val name: String, parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = name
    }

    /** The title counter widget (widgets.titleCounter). */
    object TitleCounter : ColorScope(Root) {
        override fun scopeName(): String = "titleCounter"

        /** The counter badge's colours: [labelScope] when the count is zero, [counterScope] otherwise. */
        val counterColors = CounterColors(this)
    }

    /** The card collection widget (widgets.cardCollection.{image,label}). */
    object CardCollection : ColorScope(Root) {
        override fun scopeName(): String = "cardCollection"
    }

    /** The account summary widget (widgets.accountSummary.{title,subtitle,initials}). */
    object AccountSummary : ColorScope(Root) {
        override fun scopeName(): String = "accountSummary"
    }

    /** The account profile widget (widgets.accountProfile.{label,value}). */
    object AccountProfile : ColorScope(Root) {
        override fun scopeName(): String = "accountProfile"
    }

    /** The counter badge's two looks, each with a label and a background colour. */
    class CounterColors(parent: ColorScope) {
        /** A zero count (widgets.titleCounter.label.{label,background}). */
        val labelScope: ColorScope = Scope("label", parent)

        /** Any other count (widgets.titleCounter.counter.{label,background}). */
        val counterScope: ColorScope = Scope("counter", parent)
    }
}
