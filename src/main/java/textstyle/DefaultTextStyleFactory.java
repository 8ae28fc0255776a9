package textstyle;

import android.graphics.Typeface;

import com.allevan.lorroren.textstyle.subsystem.TextStyle;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultTextStyleFactory implements Function3 {
  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    List levels = (List)p1;
    TextStyle.Preset fallback = (TextStyle.Preset)p2;
    List overrides = (List)p3;
    Intrinsics.checkNotNullParameter(levels, "<unused var>");
    Intrinsics.checkNotNullParameter(fallback, "<unused var>");
    Intrinsics.checkNotNullParameter(overrides, "<unused var>");
    TextStyle.Preset text = TextStyle.Preset.bodyS;
    Object value = text.typeface.getValue();
    // Throws if the preset's typeface value is null.
    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
    Typeface typeface = (Typeface)value;
    jr.y_2 emptyList = jr.y_2.s;
    return new TextStyle(text, emptyList, typeface);
  }
}
