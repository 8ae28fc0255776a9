/*
 * Builds a RequestAppReviewCommand inside a binding scope. UrlParamResolver, FeatureFlags and
 * Context are each fetched from the scope with a Unit qualifier and no arguments, and each is
 * passed through ConsoleLogger.resolveTypeOrThrow. The ArgsHolder given to invoke goes unused.
 */
package command.bindings;

import android.content.Context;

import app.appreview.RequestAppReviewCommand;

import app.content3.UrlParamResolver;

import app.core.ConsoleLogger;

import binding.BindingScope;

import flags.FeatureFlags;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import parameters.ArgsHolder;

import xr.f0_2;

import xu.c0_2;

import y9.f_2;
import y9.i;

public final class CommandBindings implements Function2<BindingScope, ArgsHolder, Object> {
    @Override
    public Object invoke(final BindingScope $this$bindCommand, final ArgsHolder it) {
        final UrlParamResolver urlParamResolver = (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow($this$bindCommand.get(f0_2.a.b(UrlParamResolver.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        final FeatureFlags featureFlags = (FeatureFlags) ConsoleLogger.resolveTypeOrThrow($this$bindCommand.get(f0_2.a.b(FeatureFlags.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        final Context context = (Context) ConsoleLogger.resolveTypeOrThrow($this$bindCommand.get(f0_2.a.b(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        // The application context is used when getApplicationContext returns one. When it returns
        // null, the resolved Context itself is wrapped in the i and f_2 objects instead.
        final Context applicationContext = context.getApplicationContext();
        return new RequestAppReviewCommand(
                urlParamResolver,
                featureFlags,
                new f_2(new i(applicationContext != null ? applicationContext : context)),
                c0_2.a(ev.b_2.u)
        );
    }
}
