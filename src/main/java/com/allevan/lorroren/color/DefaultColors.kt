package com.allevan.lorroren.color

import kotlinx.serialization.Serializable

/**
 * The theme's default colors (`defaultTheme.default` of the colors recipe). Holds the groups the
 * built code reads; the others come with the screens that read them.
 */
@Serializable
data class DefaultColors(
    val statusBar: StatusBar,
    val base: Base,
    val background: Background,
    val topBar: TopBar,
    val labels: Labels,
    val backgrounds: Backgrounds,
    val highlights: Highlights,
    val text: Text,
    val outline: Outline = Outline(Color(0xFFCCCCCC.toInt(), null)),
) {
    /** The outline colours; the search entries' image card strokes in the secondary one (light grey when the content gives none). */
    @Serializable
    data class Outline(
        val secondary: Color,
    )

    /** The text colours; the account widgets and the search entries read them. */
    @Serializable
    data class Text(
        val primary: Color,
        val secondary: Color,
        val accent: Color,
    )

    /** The label colours; the title counter widget reads the regular one. */
    @Serializable
    data class Labels(
        val regular: Color,
    )

    /** The backgrounds of small surfaces (badges); the title counter widget reads the neutral one. */
    @Serializable
    data class Backgrounds(
        val neutral: Color,
    )

    /** The highlight colours; the title counter widget reads the accent. */
    @Serializable
    data class Highlights(
        val accent: Color,
    )

    /** The top bar's colours (TopBarColorScope's defaults). */
    @Serializable
    data class TopBar(
        val background: Color,
        val title: Color,
        val item: Color,
    )

    /** The base colours; callers read its background. */
    @Serializable
    data class Base(
        val background: Color,
    )

    /** The screen background colours; callers read the primary one. */
    @Serializable
    data class Background(
        val primary: Color,
    )

    /** The status bar's icon style in light and in dark mode. */
    @Serializable
    data class StatusBar(
        val light: Style,
        val dark: Style,
    ) {
        /** LIGHT gives dark icons on a light bar, DARK light icons on a dark bar. */
        @Serializable
        enum class Style { LIGHT, DARK }
    }

    companion object {
        /** The ad onboarding page's colours (keys under "adOnboarding"). */
        val ADVERTISEMENT_ONBOARDING: BackgroundColorScope = ScreenColorScope("adOnboarding")

        /** A floating action button's colours (keys under "floatingAction": background, icon). */
        val FLOATING_ACTION: ScreenColorScope = ScreenColorScope("floatingAction")
    }
}
