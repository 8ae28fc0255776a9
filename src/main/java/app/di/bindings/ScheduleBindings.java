/*
 * Singleton binding that assembles a ConcreteScheduleRemindersService. It first resolves the
 * Context from the receiving scope to obtain the WorkManagerHelper. It then resolves the remaining
 * collaborators from the same scope by type. The coroutine scope and schedule store use the named
 * qualifiers "singleThreadScope" and "MySchedule", and UrlParamResolver is passed as a
 * LazyProvider instead of being resolved during construction.
 */
package app.di.bindings;

import android.content.Context;

import app.render.Function2;
import app.work.WorkManagerHelper;

import async.CoroutineScope;

import binding.BindingScope;
import binding.LazyProvider;

import common.Unit;

import app.content3.UrlParamResolver;

import app.content.serializers.ContentStatus;

import app.event.EventConfigurationHolder;

import inject.ArgsHolder;

import java.util.Arrays;

import localization.Localization;

import app.core.ConsoleLogger;

import myschedule.ScheduleStore;

import netstatus.NetworkStatus;

import reminderprefs.ReminderSettings;

import runtime.Checks;
import runtime.Injector;

import app.reminders.ConcreteScheduleRemindersService;

import app.timezone.TimeZoneProvider;

public final class ScheduleBindings implements Function2 {

    @Override
    public final Object invoke(Object receiver, Object argument) {
        BindingScope bindingScope = (BindingScope) receiver;
        Checks.checkParameter(bindingScope, "$this$bindSingleton");
        Checks.checkParameter((ArgsHolder) argument, "it");

        // The helper depends on the Context, so the Context is resolved before anything else.
        WorkManagerHelper instance = WorkManagerHelper.getInstance((Context)
                ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(Context.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
        );

        // Rejects a null helper before it reaches the service. The call text is the label used for
        // the failure.
        Checks.checkValue(instance, "getInstance(context)");

        // Arguments go in constructor order: helper, shared "singleThreadScope" scope, content
        // status, time zone provider, localization, event configuration, network status, lazy URL
        // resolver, reminder settings, and finally the ScheduleStore. The store is looked up under
        // the "MySchedule" qualifier rather than the default Unit key.
        return new ConcreteScheduleRemindersService(
                instance,
                (CoroutineScope) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(CoroutineScope.class), "singleThreadScope", new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(ContentStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (TimeZoneProvider) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(TimeZoneProvider.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (Localization) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(Localization.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (EventConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(EventConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (NetworkStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(NetworkStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                new LazyProvider(Injector.INSTANCE.toKClass(UrlParamResolver.class), bindingScope, Unit.INSTANCE),
                (ReminderSettings) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(ReminderSettings.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                (ScheduleStore) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(ScheduleStore.class), "MySchedule", new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
        );
    }
}
