/*
 * Supplies parsers and serializers chosen by kind: 0 builds the parser for a chain of filter
 * predicates joined by operators, 1 returns the status-bar style serializer, 2 a map serializer
 * from string keys to location detail data, and any other kind a list serializer for onboarding
 * pages.
 */
package app.filtering.providers;

import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.filtering.FilterParser;
import com.allevan.lorroren.filtering.FilteringPredicate;
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo;
import com.allevan.lorroren.onboarding.recipe.OnboardingConfiguration;
import com.allevan.maps.recipe.LocationDetailConfigurationData;
import com.allevan.maps.recipe.MapsConfiguration;

import app.parser.Combinators;
import app.parser.ManyParserSupplier;
import app.parser.Parser;

import descriptors.ArrayListSerializer;
import descriptors.LinkedHashMapSerializer;
import descriptors.StringSerializer;

import wr.Function0;

public final class FilteringSerializerProvider implements Function0 {
    public final int kind;

    public FilteringSerializerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The first predicate in a chain has no operator before it, so a Parser built from
                // the constant AND is paired with it to give every element the same (operator,
                // predicate) shape.
                Parser andParser = new Parser<>(FilteringPredicate.Operator.AND);
                Parser predicateParser = FilterParser.predicateParser;
                Parser parserZip = Combinators.zip(andParser, predicateParser);
                // Every later element is an operator read by operatorParser followed by a
                // predicate.
                Parser parserZip2 = Combinators.zip(FilterParser.operatorParser, predicateParser);
                // The leading pair is put before zero or more further pairs and the list is folded
                // by FilterPredicateBuilder kind 0; predicates a, b, c joined by OR then AND
                // become [(AND,a),(OR,b),(AND,c)] and then Logic(Logic(a,OR,b),AND,c).
                return Combinators.prependTo(parserZip, Combinators.many(new ManyParserSupplier(parserZip2))).map(new FilterPredicateBuilder(0));
            case 1:
                DefaultColors.StatusBar.Companion companion = DefaultColors.StatusBar.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
            case 2:
                MapsConfiguration.Companion companion2 = MapsConfiguration.Companion;
                // Keys are plain strings and each value is serialized with the generated
                // serializer of LocationDetailConfigurationData.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, LocationDetailConfigurationData.$serializer.INSTANCE);
            default:
                OnboardingConfiguration.Companion companion3 = OnboardingConfiguration.Companion;
                return new ArrayListSerializer<>(OnboardingPageInfo.$serializer.INSTANCE);
        }
    }
}
