/*
 * Binding factory taking a BindingScope and an ArgsHolder it never reads. Each dependency is
 * fetched from the scope under e0_2.a with empty arguments and passed through
 * ConsoleLogger.resolveTypeOrThrow before the result is built.
 */
package app.modules.event;

import activity.repository.ActivityRepository;

import app.content3.UrlParamResolver;
import app.core.ConsoleLogger;
import app.di.params.ArgsHolder;
import app.di.scope.BindingScope;
import localization.Localization;
import app.provider.SuspendProvider;

import com.allevan.thuzi.evribex.EvribexFeature;

import ir.e0_2;

import xr.f0_2;

public final class FeatureFactory implements wr.p_2 {
    public final int variant;

    public FeatureFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 0 returns a SuspendProvider around the activities loader. Any other variant builds
     * EvribexFeature.
     */
    @Override
    public final Object o(Object o, Object o1) {
        BindingScope scope = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        switch (variant) {
            case 0:
                {
                    ActivityRepository activityRepository = (ActivityRepository) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(ActivityRepository.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // The repository is resolved once, here, and given to the ActivitiesLoader
                    // that the SuspendProvider wraps. The loader's second constructor argument is
                    // null.
                    return new SuspendProvider(new ActivitiesLoader(activityRepository, null));
                }
            default:
                {
                    UrlParamResolver urlParamResolver = (UrlParamResolver) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(UrlParamResolver.class), e0_2.a, new ArgsHolder(new Object[0])));
                    Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(scope.get(f0_2.a.b(Localization.class), e0_2.a, new ArgsHolder(new Object[0])));
                    // The constructor takes localization first and the URL resolver second, the
                    // reverse of the order in which they are resolved above.
                    return new EvribexFeature(localization, urlParamResolver);
                }
        }
    }
}
