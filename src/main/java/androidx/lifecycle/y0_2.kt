/*
 * Gathers static helpers that share no state: they build an outline stroke or a bitmap image in a
 * platform color space, find and store a LifecycleOwner in view tags, copy an enclosing hint into
 * an editor's info, and rebuild a list of event processors. The object also serves as a
 * ValueSupplier and as the neighbor provider for a graph search. g and e work as a pair through
 * the view_tree_lifecycle_owner tag: g stores an owner on one view, and e finds the nearest stored
 * owner by walking up from any view below it.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import colorspaces.KnownSpaces
import colorspaces.RgbSpace
import com.google.android.gms.internal.measurement.xe_2
import com.google.android.gms.internal.measurement.ye_2
import com.allevan.pax.R
import descriptors.Descriptor
import drawing.OutlineStroke
import graph.GraphSearch
import hints.HintHolder
import imaging.BitmapConfigs
import imaging.BitmapImage
import imaging.ColorSpaceConverter
import imaging.EotfOperator
import imaging.OetfOperator
import imaging.SolidFill
import io.sentry.internal.eventprocessor.a_2
import support.Registry
import support.ValueSupplier
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object y0_2 : ValueSupplier, GraphSearch.NeighborProvider {
    /**
     * Exposes the singleton itself, so Java callers can reach it as a static field.
     */
    @JvmField
    val s: y0_2 = this

    @JvmStatic
    fun c(width: Float, color: Long): OutlineStroke {
        return OutlineStroke(width, SolidFill(color))
    }

    @JvmStatic
    fun d(width: Int, height: Int, configType: Int): BitmapImage {
        val source: RgbSpace = KnownSpaces.srgb
        BitmapConfigs.toConfig(configType)
        val sdkInt = Build.VERSION.SDK_INT
        val config: Bitmap.Config = BitmapConfigs.toConfig(configType)
        // Maps the source color space to the matching platform color space.
        val space: ColorSpace = if (source == source) {
            ColorSpace.get(ColorSpace.Named.SRGB)
        } else if (source == KnownSpaces.aces) {
            ColorSpace.get(ColorSpace.Named.ACES)
        } else if (source == KnownSpaces.acescg) {
            ColorSpace.get(ColorSpace.Named.ACESCG)
        } else if (source == KnownSpaces.adobeRgb) {
            ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
        } else if (source == KnownSpaces.bt2020) {
            ColorSpace.get(ColorSpace.Named.BT2020)
        } else if (source == KnownSpaces.bt709) {
            ColorSpace.get(ColorSpace.Named.BT709)
        } else if (source == KnownSpaces.cieLab) {
            ColorSpace.get(ColorSpace.Named.CIE_LAB)
        } else if (source == KnownSpaces.cieXyz) {
            ColorSpace.get(ColorSpace.Named.CIE_XYZ)
        } else if (source == KnownSpaces.dciP3) {
            ColorSpace.get(ColorSpace.Named.DCI_P3)
        } else if (source == KnownSpaces.displayP3) {
            ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
        } else if (source == KnownSpaces.extendedSrgb) {
            ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        } else if (source == KnownSpaces.linearExtendedSrgb) {
            ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
        } else if (source == KnownSpaces.linearSrgb) {
            ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
        } else if (source == KnownSpaces.ntsc1953) {
            ColorSpace.get(ColorSpace.Named.NTSC_1953)
        } else if (source == KnownSpaces.proPhotoRgb) {
            ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
        } else if (source == KnownSpaces.smpteC) {
            ColorSpace.get(ColorSpace.Named.SMPTE_C)
        } else {
            // Direct conversion is only available from API 34 on.
            val converted: ColorSpace? = if (sdkInt < 34) null else ColorSpaceConverter.convert(source)
            // When no converted space is available, the space is rebuilt from the source's name,
            // white point and primaries.
            if (converted != null) {
                converted
            } else if (source != null) {
                val name = source.name
                val whitePoint = source.whitePoint.toArray()
                val transfer = source.transferParameters
                // The source's fields are shifted by one letter: its b through g fill the
                // platform's a through f, and its a becomes the gamma exponent.
                val parameters: ColorSpace.Rgb.TransferParameters? = if (transfer != null) {
                    val a = transfer.b
                    val b = transfer.c
                    val c = transfer.d
                    val d = transfer.e
                    val e = transfer.f
                    val f = transfer.g
                    val gamma = transfer.a
                    ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, gamma)
                } else null
                if (parameters != null) {
                    val primaries = source.primaries
                    ColorSpace.Rgb(name, primaries, whitePoint, parameters)
                } else {
                    // Without parametric transfer values, the space is built from the source's
                    // OETF and EOTF functions wrapped as operators, plus its min and max value
                    // range.
                    val primaries = source.primaries
                    val oetfFunction = source.oetf
                    val oetf = OetfOperator(oetfFunction)
                    val eotfFunction = source.eotf
                    val eotf = EotfOperator(eotfFunction)
                    val min = source.min
                    val max = source.max
                    ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max)
                }
            } else {
                // A null source falls back to sRGB.
                ColorSpace.get(ColorSpace.Named.SRGB)
            }
        }
        // No display metrics are passed, and hasAlpha is true, so the bitmap always has an alpha
        // channel.
        val bitmap = Bitmap.createBitmap(null, width, height, config, true, space)
        return BitmapImage(bitmap)
    }

    @JvmStatic
    fun e(view: View?): LifecycleOwner? {
        var view: View? = view
        while (view != null) {
            val tag = view.getTag(R.id.view_tree_lifecycle_owner)
            val owner: LifecycleOwner? = tag as? LifecycleOwner
            if (owner != null) return owner
            var parent = view.parent
            // A detached view can name a parent through the view_tree_disjoint_parent tag, so the
            // search can continue into a separate hierarchy.
            if (parent == null) {
                val parentTag = view.getTag(R.id.view_tree_disjoint_parent)
                parent = parentTag as? ViewParent
            }
            // A parent that is not a View, such as the object at the root of a window, ends the
            // walk with null.
            view = if (parent is View) parent else null
        }
        return null
    }

    @JvmStatic
    fun f(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo,
        textView: TextView,
    ) {
        if (inputConnection != null) {
            val hintText = editorInfo.hintText
            if (hintText == null) {
                var parent = textView.parent
                while (parent is View) {
                    when (parent) {
                        is HintHolder -> {
                            editorInfo.hintText = parent.hint()
                            return
                        }
                    }

                    parent = parent.parent
                }
            }
        }
    }

    @JvmStatic
    fun g(view: View, owner: LifecycleOwner?) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    @JvmStatic
    fun h(list: CopyOnWriteArrayList<*>?): CopyOnWriteArrayList<*> {
        val copies = ArrayList<Any?>()
        if (list != null) {
            @Suppress("UNCHECKED_CAST")
            for (processor in list as CopyOnWriteArrayList<a_2>) {
                processor.javaClass
                // Every processor leaves an empty slot in the copy.
                copies.add(null)
            }
        }
        return CopyOnWriteArrayList(copies)
    }

    /**
     * Reads the field s of xe_2.t.s, casts it to ye_2 and returns the result of its a(). A value
     * of another type throws ClassCastException.
     */
    override fun get(): Any? {
        val list = Registry.items
        val r = xe_2.t.s
        return (r.s as ye_2).a()
    }

    override fun neighborsOf(o: Any?): Iterable<*> {
        // A null node, or a Descriptor whose related() is null, yields an empty list, so the
        // search never receives null neighbors. A non-null node that is not a Descriptor throws
        // ClassCastException.
        val descriptor = o as Descriptor?
        if (descriptor != null) {
            var collection: Collection<*>? = descriptor.related()
            if (collection != null) {
                return collection
            } else {
                return emptyList<Any>()
            }
        }
        return emptyList<Any>()
    }
}
