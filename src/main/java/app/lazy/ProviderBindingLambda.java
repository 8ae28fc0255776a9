/*
 * Dispatches on a kind fixed at construction to one of three two-argument bindings. Kind 0 returns
 * a grid item key with a span of 1, whatever its arguments. Kind 1 resolves a data source from the
 * container and wraps it in a repository. Any other kind builds a new default ticketing provider.
 */
package app.lazy;

import java.util.Arrays;

import com.allevan.ticketing.providers.DefaultTicketingProvider;

import common.Results;
import core.Unit;
import coroutines.Dispatchers;
import app.bindings.DirectContainer;
import dispatch.DefaultDispatcher;
import dispatch.IoDispatcher;
import functions.Function2;
import grid.ItemSpans;
import internal.Intrinsics;
import internal.Reflection;
import params.Arguments;
import reflect.ClassRef;
import repository.DataRepository;
import source.DataSource;

public final class ProviderBindingLambda implements Function2 {

    public final int kind;

    public ProviderBindingLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object firstArg, final Object secondArg) {
        switch (kind) {
            case 0 -> {
                ((Integer) secondArg).intValue();
                // The integer argument must still unbox, even though the span is always fixed at
                // 1.
                final long span = ItemSpans.fromInt(1);
                return new LazyItemKey(span);
            }
            case 1 -> {
                final DirectContainer c = (DirectContainer) firstArg;
                final Arguments a = (Arguments) secondArg;
                // Both arguments must be non-null; a null throws before any resolution.
                Intrinsics.checkNotNullParameter(c, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(a, "it");
                final Object[] args = new Object[0];
                final ClassRef type = Reflection.FACTORY.classOf(DataSource.class);
                final Object[] argsCopy = Arrays.copyOf(args, 0);
                // The data source is looked up by its class with an empty argument list, and
                // unwrap yields the resolved instance.
                final DataSource source = (DataSource) Results.unwrap(c.instance(type, Unit.INSTANCE, new Arguments(argsCopy)));
                final DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                // The repository always gets the IO dispatcher.
                return new DataRepository(source, IoDispatcher.INSTANCE);
            }
            default -> {
                final DirectContainer c = (DirectContainer) firstArg;
                final Arguments a = (Arguments) secondArg;
                Intrinsics.checkNotNullParameter(c, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(a, "it");
                // A new instance is returned on every call, and neither argument is used beyond
                // the null checks.
                return new DefaultTicketingProvider();
            }
        }
    }

}
