/*
 * Tests whether a list contains the tag of the stored result, for use as a Java Predicate.
 */
package app.filtering.providers;

import com.allevan.lorroren.filtering.FilteringPredicate;

import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Matches tag lists that contain the result's tag.
 */
public final class TagResultPredicate implements Predicate {
  public final FilteringPredicate.Tag.Result result;

  public TagResultPredicate(FilteringPredicate.Tag.Result result) {
    this.result = result;
  }

  @Override
  public final boolean test(Object data) {
    List list = (List) data;
    Intrinsics.checkNotNullParameter(list, "it");
    // Matching uses equals on the tag; an empty list yields false, and a null argument throws from
    // the not-null check.
    return list.contains(result.tag);
  }
}
