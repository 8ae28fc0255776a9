/*
 * Builds one of two objects from a dependency scope, chosen by the kind fixed at construction.
 * Kind 0 creates a SearchViewModel from a list in the call parameters and a resolved
 * ConditionSetChecker. Any other kind creates a UrlParamResolver. invoke casts its first argument
 * to the scope and its second to the parameter holder. Every lookup calls scope.resolve with an
 * empty argument array and passes the result through Resolution.unwrap.
 */
package app.modules;

import app.di.injection.Injector;
import parameters.ArgsHolder;
import resolution.Resolution;
import app.conditions2.ConditionSetChecker;
import app.content3.LocalStorage;
import app.content3.UrlParamResolver;
import app.search2.SearchViewModel;
import app.content.serializers.ContentStatus;

import com.allevan.core.content.initialcontent.RunConfiguration;

import kotlin.reflect.KClass;

import kotlin.Unit;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ViewModelBinder implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke; only 0 is special-cased, so every other value builds a
     * UrlParamResolver.
     */
    public final int kind;

    public ViewModelBinder(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Injector scope = (Injector) obj;
        ArgsHolder args = (ArgsHolder) obj2;
        switch (i) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$bindViewModel");
                    Intrinsics.checkNotNullParameter(args, "params");
                    // The parameter holder must carry a List in its first slot; an empty values
                    // array or a non-List entry fails here, before anything is resolved.
                    List list = (List) args.values[0];
                    Object[] emptyArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClass checkerClass = Reflection.getOrCreateKotlinClass(ConditionSetChecker.class);
                    // Copying a zero-length array gives another empty array, so the checker is
                    // resolved with no parameters.
                    Object[] argsCopy = Arrays.copyOf(emptyArgs, 0);
                    ConditionSetChecker checker = (ConditionSetChecker) Resolution.unwrap(scope.resolve(checkerClass, unit, new ArgsHolder(argsCopy)));
                    return new SearchViewModel(list, checker);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(args, "it");
                    Object[] emptyArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClass settingsClass = Reflection.getOrCreateKotlinClass(ContentStatus.class);
                    Object[] argsCopy = Arrays.copyOf(emptyArgs, 0);
                    // Only a null name triggers the lookup below; an empty string is kept as the
                    // source.
                    String source = ((ContentStatus) Resolution.unwrap(scope.resolve(settingsClass, unit, new ArgsHolder(argsCopy)))).getName();
                    // Falls back to the run configuration when no override is set
                    if (source == null) {
                        Object[] configArgs = new Object[0];
                        KClass configClass = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                        Object[] configArgsCopy = Arrays.copyOf(configArgs, 0);
                        source = ((RunConfiguration) Resolution.unwrap(scope.resolve(configClass, unit, new ArgsHolder(configArgsCopy)))).getContent().getProject();
                    }
                    Object[] storageArgs = new Object[0];
                    KClass storageClass = Reflection.getOrCreateKotlinClass(LocalStorage.class);
                    Object[] storageArgsCopy = Arrays.copyOf(storageArgs, 0);
                    // Unlike the other lookups, this one passes a string instead of Unit.INSTANCE
                    // as the second argument to resolve.
                    LocalStorage storage = (LocalStorage) Resolution.unwrap(scope.resolve(storageClass, "LayoutDataLocalStorageContainer", new ArgsHolder(storageArgsCopy)));
                    return new UrlParamResolver(source, storage);
                }
        }
    }
}
