/*
 * Resolves a TextStyle by handing the levels, the fallback base spec and the override specs to the
 * text style repository that the stored IKViewBuilder provides, fetching that repository again on
 * each call.
 */
package textstyle;

import com.allevan.lorroren.textstyle.subsystem.TextStyle;
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver;
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TextStyleMerger implements Function3<List<String>, TextStyleSpec.Base, List<TextStyleSpec>, TextStyle> {
  public final IKViewBuilder resolver;
  @Override
  public final TextStyle invoke(List<String> p1, TextStyleSpec.Base p2, List<TextStyleSpec> p3) {
    List levels = (List)p1;
    TextStyleSpec.Base fallback = (TextStyleSpec.Base)p2;
    Collection overrides = (List)p3;
    // All three arguments must be non-null; empty lists are allowed.
    Intrinsics.checkNotNullParameter(levels, "levels");
    Intrinsics.checkNotNullParameter(fallback, "fallback");
    Intrinsics.checkNotNullParameter(overrides, "overrides");
    TextStyleResolver repository = this.resolver.getTextStyleRepository();
    // Copies the overrides into an array in list order so they can be passed to resolve; an empty
    // list gives an empty array.
    TextStyleSpec[] overrideStyles = (TextStyleSpec[]) overrides.toArray(new TextStyleSpec[0]);
    // Copying at full length gives resolve its own array rather than the one built above.
    return repository.resolve(levels, fallback, Arrays.copyOf(overrideStyles, overrideStyles.length));
  }
  public TextStyleMerger(IKViewBuilder resolver) {
    this.resolver = resolver;
  }
}
