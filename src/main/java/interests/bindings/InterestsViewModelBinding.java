/*
 * Builds an InterestsViewModel from an injector and a params holder. The initial state and layout
 * data come from params. The configuration holder, URL resolver, localization, view builder and
 * analytics tracker are resolved from the injector. An interactor and a reducer are built from
 * these and placed in a Store, which is handed to the view model together with the view builder.
 */
package interests.bindings;

import analytics.AnalyticsTracker;
import app.content3.UrlParamResolver;
import app.di.injection.Injector;
import app.interests.InterestsState;
import app.store.Store;
import com.allevan.lorroren.interests.InterestsLayoutData;
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder;
import com.allevan.lorroren.interests.viewmodel.InterestsCmsInteractor;
import com.allevan.lorroren.interests.viewmodel.InterestsReducer;
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import localization.Localization;
import parameters.ArgsHolder;
import resolution.Resolution;
import textstyle.IKViewBuilder;

import java.util.List;

public final class InterestsViewModelBinding implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object receiver, Object argument) {
        // The raw Object parameters are cast first: a wrong type fails the cast, while a null
        // passes the cast and is then rejected by the null checks.
        Injector scope = (Injector) receiver;
        ArgsHolder params = (ArgsHolder) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$bindViewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        // params must hold at least two values, in this order: an InterestsState and then an
        // InterestsLayoutData. Fewer values throw ArrayIndexOutOfBoundsException, and wrong types
        // throw ClassCastException.
        Object[] values = params.values;
        InterestsState interestsState = (InterestsState) values[0];
        InterestsLayoutData interestsLayoutData = (InterestsLayoutData) values[1];
        Unit qualifiers = Unit.INSTANCE;
        // Each lookup uses the Unit qualifier and a fresh empty ArgsHolder, so none of these
        // dependencies receive this view model's params.
        InterestsConfigurationHolder interestsService = (InterestsConfigurationHolder) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(InterestsConfigurationHolder.class), qualifiers, new ArgsHolder(new Object[0])));
        UrlParamResolver urlParamResolver = (UrlParamResolver) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(UrlParamResolver.class), qualifiers, new ArgsHolder(new Object[0])));
        Localization localization = (Localization) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(Localization.class), qualifiers, new ArgsHolder(new Object[0])));
        IKViewBuilder ikViewBuilder = (IKViewBuilder) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(IKViewBuilder.class), qualifiers, new ArgsHolder(new Object[0])));
        // The interactor and the reducer are given the same Localization, UrlParamResolver and
        // InterestsConfigurationHolder instances.
        InterestsCmsInteractor cmsInteractor = new InterestsCmsInteractor(localization, urlParamResolver, interestsService);
        // The analytics tracker is only needed by the reducer, so it is resolved after the
        // interactor is built.
        AnalyticsTracker eventDispatcher = (AnalyticsTracker) Resolution.unwrap(scope.resolve(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), qualifiers, new ArgsHolder(new Object[0])));
        InterestsReducer presenter = new InterestsReducer(eventDispatcher, localization, interestsService, urlParamResolver, interestsLayoutData);
        // Handlers are listed with the interactor first and the reducer second.
        List handlers = kotlin.collections.CollectionsKt.listOf(new Object[]{cmsInteractor, presenter});
        // The store starts from the passed InterestsState.
        Store store = new Store(interestsState, handlers);
        // Each invocation builds its own interactor, reducer and Store, so none of them is shared
        // between view models.
        return new InterestsViewModel(ikViewBuilder, store);
    }
}
