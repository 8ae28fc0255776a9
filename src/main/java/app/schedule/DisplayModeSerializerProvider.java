/*
 * Supplies one of three unrelated values chosen by the id given at construction: the DisplayMode
 * serializer for 0, a new TextLabel for 1, and an expression parser for any other id.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.DisplayMode;
import com.allevan.event.scheduleItem.viewmodel.ViewState$DatePickerState;

import app.filter.expression.ConditionGrammar;
import app.filter.expression.ExpressionGrammar;
import app.filter.expression.ExpressionMapper;
import app.parser.ManyParserSupplier;
import app.parser.Parser;
import app.parser.Combinators;
import app.text.TextLabel;

public final class DisplayModeSerializerProvider implements wr.a_2 {
    /** Selects which value {@link #a()} produces. */
    public final int id;

    public DisplayModeSerializerProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object a() {
        switch (id) {
            case 0:
                ViewState$DatePickerState.Companion companion = ViewState$DatePickerState.Companion;
                return DisplayMode.Companion.serializer();
            case 1:
                return new TextLabel("LorroRen_TabBar_currentTab ");
            default:
                // Any id other than 0 or 1, negatives included, lands here. Nothing is cached, so
                // each call rebuilds the whole parser: an AND parser combined with the primary
                // condition, chained with a lazily supplied repetition of operator-then-primary,
                // then mapped through ExpressionMapper(0).
                Parser prependTo = Combinators.prependTo(new Parser<>(ExpressionGrammar.AND), ConditionGrammar.primary);
                return Combinators.chain(prependTo, Combinators.lazy(new ManyParserSupplier(Combinators.prependTo(ConditionGrammar.operator, ConditionGrammar.primary)))).map(new ExpressionMapper(0));
        }
    }
}
