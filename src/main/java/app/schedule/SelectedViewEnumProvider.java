/*
 * Yields by id the result of h1.d0_2.c for SelectedView, a new TextLabel, or a parser built from
 * the literal NOT.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.SelectedView;

import app.filter.expression.ConditionGrammar;
import app.parser.Combinators;
import app.parser.Parsers;
import app.text.TextLabel;

import java.lang.annotation.Annotation;

public final class SelectedViewEnumProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public SelectedViewEnumProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                // Both arrays hold two entries, given in order beside SelectedView.values(): the
                // names list and timeline, and a null annotation slot for each.
                return h1.d0_2.c("com.allevan.event.scheduleItem.viewmodel.SelectedView", SelectedView.values(), new String[]{"list", "timeline"}, new Annotation[][]{null, null});
            case 1:
                return new TextLabel("LorroRen_TabBar_currentTab ");
            default:
                // Any id besides 0 and 1 lands here: the literal NOT combined with a non-empty
                // whitespace parser, then with the primary condition parser mapped through
                // NotConstructor. The parser is rebuilt on every call.
                return Combinators.replaceWith(Combinators.replaceWith(Parsers.literal("NOT"), Parsers.whitespacesNonEmpty), ConditionGrammar.primary.map(ConditionGrammar.NotConstructor.INSTANCE));
        }
    }
}
