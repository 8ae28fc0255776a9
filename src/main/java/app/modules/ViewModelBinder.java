package app.modules;

import app.binding.BindingScope;
import app.binding.args.ArgsHolder;
import app.binding.util.Instances;
import app.conditions2.ConditionSetChecker;
import app.content3.LocalStorage;
import app.content.MapsLayoutDataProvider;
import app.search2.SearchViewModel;
import app.settings.ContentSourceSettings;

import com.allevan.core.content.initialcontent.RunConfiguration;

import es.KClass;

import ir.Unit;

import java.util.Arrays;
import java.util.List;

import wr.Function2;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

/**
 * Binding factories chosen by kind. Kind 0 builds the search view model. Any other kind builds the
 * maps layout data provider.
 */
public final class ViewModelBinder implements Function2 {
    public final int kind;

    public ViewModelBinder(int i) {
        this.kind = i;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        int i = this.kind;
        BindingScope scope = (BindingScope) obj;
        ArgsHolder args = (ArgsHolder) obj2;
        switch (i) {
            case 0:
                {
                    Intrinsics.e(scope, "$this$bindViewModel");
                    Intrinsics.e(args, "params");
                    // The first parameter must be a List. If the holder has no value at index 0,
                    // or the value is not a List, the call throws.
                    List list = (List) args.values[0];
                    Object[] emptyArgs = new Object[0];
                    Unit unit = Unit.a;
                    KClass checkerClass = Reflection.a.b(ConditionSetChecker.class);
                    Object[] argsCopy = Arrays.copyOf(emptyArgs, 0);
                    // Unit sits in the qualifier position that the storage lookup below fills with
                    // a name. The checker is resolved with empty arguments.
                    ConditionSetChecker checker = (ConditionSetChecker) Instances.unwrap(scope.get(checkerClass, unit, new ArgsHolder(argsCopy)));
                    return new SearchViewModel(list, checker);
                }
            default:
                {
                    Intrinsics.e(scope, "$this$bindProvider");
                    Intrinsics.e(args, "it");
                    Object[] emptyArgs = new Object[0];
                    Unit unit = Unit.a;
                    ReflectionFactory factory = Reflection.a;
                    KClass settingsClass = factory.b(ContentSourceSettings.class);
                    Object[] argsCopy = Arrays.copyOf(emptyArgs, 0);
                    // A non-null override from the settings is used as the source, and the run
                    // configuration is then never consulted.
                    String source = ((ContentSourceSettings) Instances.unwrap(scope.get(settingsClass, unit, new ArgsHolder(argsCopy)))).getSourceOverride();
                    // Falls back to the run configuration when no override is set
                    if (source == null) {
                        Object[] configArgs = new Object[0];
                        KClass configClass = factory.b(RunConfiguration.class);
                        Object[] configArgsCopy = Arrays.copyOf(configArgs, 0);
                        source = ((RunConfiguration) Instances.unwrap(scope.get(configClass, unit, new ArgsHolder(configArgsCopy)))).content.source;
                    }
                    Object[] storageArgs = new Object[0];
                    KClass storageClass = factory.b(LocalStorage.class);
                    Object[] storageArgsCopy = Arrays.copyOf(storageArgs, 0);
                    // The storage is looked up by this exact name, so it must match the name under
                    // which a LocalStorage is bound in the scope.
                    LocalStorage storage = (LocalStorage) Instances.unwrap(scope.get(storageClass, "LayoutDataLocalStorageContainer", new ArgsHolder(storageArgsCopy)));
                    // The source is passed on as resolved. A null from the run configuration is
                    // not replaced here.
                    return new MapsLayoutDataProvider(source, storage);
                }
        }
    }
}
