/*
 * Builds a label from a regex match: the first capture group, a space, then the last group.
 */
package app.schedule.ui;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLabelFormatter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String format;
        MatchResult timeParts = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(timeParts, "it");
        // "00" is shown as "0"
        if (Intrinsics.areEqual(CollectionsKt.last(timeParts.getGroupValues()), "00")) {
            format = "0";
        } else {
            format = (String) CollectionsKt.last(timeParts.getGroupValues());
        }
        // groupValues index 0 is the whole match, so get(1) is the first group; e.g. groups "7"
        // and "00" give "7 0", while "7" and "30" give "7 30".
        return timeParts.getGroupValues().get(1) + " " + format;
    }
}
