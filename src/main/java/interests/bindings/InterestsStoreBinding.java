package interests.bindings;

import app.di.injection.Injector;
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder;
import parameters.ArgsHolder;

/**
 * Constructs a new InterestsConfigurationHolder each time it is invoked. Both inputs are passed to Intrinsics.checkNotNullParameter
 * and are not used otherwise.
 */
public final class InterestsStoreBinding implements kotlin.jvm.functions.Function2<Injector, ArgsHolder, InterestsConfigurationHolder> {
    @Override
    public final InterestsConfigurationHolder invoke(Injector receiver, ArgsHolder argument) {
        Injector scope = receiver;
        ArgsHolder it = argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$bindSingleton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new InterestsConfigurationHolder();
    }
}
