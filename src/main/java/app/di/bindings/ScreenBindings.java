/*
 * Builds dependency objects from a binding scope, choosing the recipe by the integer variant fixed
 * at construction. Variant 0 resolves several collaborators and assembles a ContentDataProvider.
 * Every other variant resolves a DatabaseProvider and assembles a DatabaseScheduleItemRepository.
 * Each eager resolution asks the scope for a ClassReferences class reference with Unit and an
 * empty ArgsHolder, then passes the result through ConsoleLogger.resolveTypeOrThrow before casting
 * it to the expected type.
 */
package app.di.bindings;

import args.ArgsHolder;

import binding.BindingScope;
import binding.LazyProvider;

import app.content3.UrlParamResolver;

import app.core.ConsoleLogger;

import coroutines.Dispatchers;

import database.DatabaseProvider;

import app.event.EventConfigurationHolder;

import functions.Function2;

import java.util.Arrays;

import lang.Unit;

import localization.Localization;

import app.notification.NotificationHelper;

import app.notification2.NotificationPermissionService;

import reflect.KClassRef;

import app.reminders.ReminderListener;

import runtime.ClassReferences;
import runtime.Intrinsics;
import runtime.KClassRegistry;

import app.schedule2.DatabaseScheduleItemRepository;

import scheduling.CoroutineDispatcher;
import scheduling.IoDispatcher;

import viewmodels.ContentDataProvider;

/**
 * Function2 whose first argument is the binding scope and whose second is an ArgsHolder; both are
 * null-checked, but neither branch reads the holder's contents.
 */
public final class ScreenBindings implements Function2 {
    /**
     * Selects the branch in invoke: 0 gives the ContentDataProvider recipe, and any other value,
     * negatives included, gives the repository recipe.
     */
    public final int variant;

    public ScreenBindings(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        int variant = this.variant;
        // A null receiver or argument passes these casts and is then rejected by the
        // checkNotNullParameter calls in the chosen branch; a non-null value of the wrong type
        // throws ClassCastException here first.
        BindingScope scope = (BindingScope) receiver;
        ArgsHolder args = (ArgsHolder) argument;
        switch (variant) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$bindViewModel");
                    Intrinsics.checkNotNullParameter(args, "it");
                    Object[] noArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClassRegistry registry = ClassReferences.INSTANCE;
                    KClassRef configurationClass = registry.getKClass(EventConfigurationHolder.class);
                    Object[] configurationArgs = Arrays.copyOf(noArgs, 0);
                    // Collaborators are resolved one after another in constructor-argument order,
                    // so each later resolve runs only after this one has returned.
                    EventConfigurationHolder configuration = (EventConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(scope.resolve(configurationClass, unit, new ArgsHolder(configurationArgs)));
                    KClassRef urlResolverClass = registry.getKClass(UrlParamResolver.class);
                    // UrlParamResolver is not resolved here: its class reference, the scope and
                    // Unit are handed to a LazyProvider, which ContentDataProvider receives in
                    // place of an instance.
                    LazyProvider urlParamResolver = new LazyProvider<>(urlResolverClass, scope, unit);
                    Object[] noReminderArgs = new Object[0];
                    KClassRef reminderClass = registry.getKClass(ReminderListener.class);
                    Object[] reminderArgs = Arrays.copyOf(noReminderArgs, 0);
                    ReminderListener reminderListener = (ReminderListener) ConsoleLogger.resolveTypeOrThrow(scope.resolve(reminderClass, unit, new ArgsHolder(reminderArgs)));
                    Object[] noPermissionArgs = new Object[0];
                    KClassRef permissionClass = registry.getKClass(NotificationPermissionService.class);
                    Object[] permissionArgs = Arrays.copyOf(noPermissionArgs, 0);
                    NotificationPermissionService permissionService = (NotificationPermissionService) ConsoleLogger.resolveTypeOrThrow(scope.resolve(permissionClass, unit, new ArgsHolder(permissionArgs)));
                    Object[] noLocalizationArgs = new Object[0];
                    KClassRef localizationClass = registry.getKClass(Localization.class);
                    Object[] localizationArgs = Arrays.copyOf(noLocalizationArgs, 0);
                    Localization localization = (Localization) ConsoleLogger.resolveTypeOrThrow(scope.resolve(localizationClass, unit, new ArgsHolder(localizationArgs)));
                    Object[] noNotificationArgs = new Object[0];
                    KClassRef notificationClass = registry.getKClass(NotificationHelper.class);
                    Object[] notificationArgs = Arrays.copyOf(noNotificationArgs, 0);
                    NotificationHelper notificationHelper = (NotificationHelper) ConsoleLogger.resolveTypeOrThrow(scope.resolve(notificationClass, unit, new ArgsHolder(notificationArgs)));
                    // Argument order follows the resolution order above: configuration, URL
                    // resolver provider, reminder listener, permission service, localization,
                    // notification helper.
                    return new ContentDataProvider(configuration, urlParamResolver, reminderListener, permissionService, localization, notificationHelper);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(scope, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(args, "it");
                    Object[] noArgs = new Object[0];
                    Unit unit = Unit.INSTANCE;
                    KClassRef databaseClass = ClassReferences.INSTANCE.getKClass(DatabaseProvider.class);
                    Object[] databaseArgs = Arrays.copyOf(noArgs, 0);
                    // Only the database comes from the scope; the dispatcher given to the
                    // repository is the IoDispatcher singleton rather than a resolved binding.
                    DatabaseProvider database = (DatabaseProvider) ConsoleLogger.resolveTypeOrThrow(scope.resolve(databaseClass, unit, new ArgsHolder(databaseArgs)));
                    CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                    IoDispatcher io = IoDispatcher.INSTANCE;
                    return new DatabaseScheduleItemRepository(database, io);
                }
        }
    }
}
