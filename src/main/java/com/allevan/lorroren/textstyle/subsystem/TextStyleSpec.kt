package com.allevan.lorroren.textstyle.subsystem

import android.graphics.Typeface

/**
 * What a text asks for: a [Base] preset of the type scale, or an already resolved [TextStyle]
 * given as a modifier on top of the content's style.
 */
sealed interface TextStyleSpec {

    /**
     * The presets of the type scale. The content's text styles give each preset its size and
     * fonts ("default", by preset name); [size] and [typeface] are used when the content has none.
     */
    enum class Base(val size: Float, style: Int) : TextStyleSpec {
        titleXL(32f, Typeface.BOLD),
        titleL(28f, Typeface.BOLD),
        titleM(24f, Typeface.BOLD),
        titleS(22f, Typeface.BOLD),
        headlineL(20f, Typeface.BOLD),
        headlineM(18f, Typeface.BOLD),
        headlineS(16f, Typeface.BOLD),
        bodyL(16f, Typeface.NORMAL),
        bodyM(14f, Typeface.NORMAL),
        bodyS(12f, Typeface.NORMAL),
        captionL(12f, Typeface.NORMAL),
        captionS(10f, Typeface.NORMAL);

        // The sizes and weights above are not told by the code; they follow a usual type scale.
        val typeface: Lazy<Typeface> = lazy { Typeface.defaultFromStyle(style) }
    }
}
