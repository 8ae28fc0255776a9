/*
 * Ignores its three arguments and always returns a TextStyle built from the bodyS base spec, an
 * empty list and the typeface that spec provides.
 */
package textstyle;

import android.graphics.Typeface;

import com.allevan.lorroren.textstyle.subsystem.TextStyle;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultTextStyleFactory implements Function3 {
  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    List levels = (List)p1;
    TextStyleSpec.Base fallback = (TextStyleSpec.Base)p2;
    List overrides = (List)p3;
    // The arguments are still null-checked, so null input throws even though none of them is used.
    Intrinsics.checkNotNullParameter(levels, "<unused var>");
    Intrinsics.checkNotNullParameter(fallback, "<unused var>");
    Intrinsics.checkNotNullParameter(overrides, "<unused var>");
    TextStyleSpec.Base text = TextStyleSpec.Base.bodyS;
    Object value = text.getTypeface().getValue();
    // Throws if the typeface value is null, so the returned style never carries a null typeface.
    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
    Typeface typeface = (Typeface)value;
    List emptyList = kotlin.collections.CollectionsKt.emptyList();
    return new TextStyle(text, emptyList, typeface);
  }
}
