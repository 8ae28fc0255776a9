package app.format;

import com.allevan.core.location.RegionsRemoteStateEntry;
import com.allevan.core.remotestate.RemoteStateEntry;

import app.parser.Combinators;
import app.parser.ManyParserSupplier;
import app.parser.Parser;
import app.parser.Parsers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Creates either the parser for '|'-separated queries or the remote state domain enum, depending on {@code kind}.
 */
public final class RemoteStateSupplier implements Function0<Object> {
    /**
     * Selects the branch in invoke: 0 builds the query parser, and any other value builds the enum
     * serializer.
     */
    public final int kind;

    public RemoteStateSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Parser parser = QueryParser.INSTANCE.getExpression();
                Parser parser2 = Combinators.INSTANCE.surroundedBy(Parsers.INSTANCE.charParser('|'), Parsers.INSTANCE.getWhitespaces());
                Intrinsics.checkNotNullParameter(parser, "parser");
                Parser replaceWith = Combinators.INSTANCE.replaceWith(parser2, parser);
                // The result is one expression followed by a lazily built repetition of
                // separator-plus-expression. Because it is lazy, ManyParserSupplier builds the
                // repeated parser only when it is first needed.
                return Combinators.INSTANCE.prependTo(parser, Combinators.INSTANCE.lazy(new ManyParserSupplier(replaceWith)));
            default:
                RegionsRemoteStateEntry.Companion companion = RegionsRemoteStateEntry.Companion;
                // The serializer's name refers to a Domain type, but the constants it covers come
                // from RemoteStateEntry.Scope.values().
                return EnumsKt.createSimpleEnumSerializer("com.allevan.core.remotestate.RemoteStateEntry.Domain", RemoteStateEntry.Scope.values());
        }
    }
}
