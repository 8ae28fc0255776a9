/*
 * Serves as a binding factory whose int kind, fixed at construction, chooses what invoke builds
 * from the binding scope and argument holder. Kind 0 returns a new ConfigurationHolder constructed
 * with 0 and makes no lookups. Every other kind assembles a ScheduleItemService. It fetches a
 * ScheduleItemRepository, a RemoteStateWriter and a ReminderController from the same scope, each
 * with the Unit qualifier and an empty argument holder. For UrlParamResolver it passes a provider
 * object instead of a resolved instance.
 */
package app.di;

import app.core.ConsoleLogger;

import mixpanel.ConfigurationHolder;

import es.KClass;

import iq.ArgsHolder;

import ir.Unit;

import java.util.Arrays;

import kq.BindingScope;
import kq.InstanceProvider;

import event.reminders.ui.ReminderController;

import schedule.ScheduleItemService;

import app.schedule2.ScheduleItemRepository;

import wr.Function2;

import app.remotestate.RemoteStateWriter;

import xr.Intrinsics;
import xr.Reflection;
import xr.ReflectionFactory;

import app.content3.UrlParamResolver;

public final class ScheduleBindingFactory implements Function2 {
    /**
     * Read once per invoke call, so one factory instance always produces the same kind of binding.
     */
    public final int kind;

    public ScheduleBindingFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind;
        kind = this.kind;
        BindingScope bindScheduleItemComponent = (BindingScope) o;
        ArgsHolder it = (ArgsHolder) o1;
        // Only 0 is matched, so any other value, including negatives, takes the service branch.
        switch (kind) {
            case 0:
                Intrinsics.e(bindScheduleItemComponent, "$this$bindSingleton");
                Intrinsics.e(it, "it");
                return new ConfigurationHolder(0);
            default:
                Intrinsics.e(bindScheduleItemComponent, "$this$bindProvider");
                Intrinsics.e(it, "it");
                ReflectionFactory registry = Reflection.factory;
                Object[] repoParams = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass repoClass = registry.b(ScheduleItemRepository.class);
                // Copying a zero-length array gives a new empty argument array, so the repository
                // lookup receives no parameters.
                Object[] repoArgs = Arrays.copyOf(repoParams, 0);
                ScheduleItemRepository repo = (ScheduleItemRepository) ConsoleLogger.unwrap(
                        bindScheduleItemComponent.instance(repoClass, unit, new ArgsHolder(repoArgs)));

                Object[] writerParams = new Object[0];
                KClass writerClass = registry.b(RemoteStateWriter.class);
                Object[] writerArgs = Arrays.copyOf(writerParams, 0);
                RemoteStateWriter rsw = (RemoteStateWriter) ConsoleLogger.unwrap(
                        bindScheduleItemComponent.instance(writerClass, unit, new ArgsHolder(writerArgs)));

                KClass resolverClass = registry.b(UrlParamResolver.class);
                // The resolver is not looked up here; the provider keeps its class, this scope and
                // the Unit qualifier, and the service receives that provider object.
                InstanceProvider provider = new InstanceProvider<>(resolverClass, bindScheduleItemComponent, unit);

                Object[] reminderParams = new Object[0];
                KClass reminderClass = registry.b(ReminderController.class);
                Object[] reminderArgs = Arrays.copyOf(reminderParams, 0);
                ReminderController reminderController = (ReminderController) ConsoleLogger.unwrap(
                        bindScheduleItemComponent.instance(reminderClass, unit, new ArgsHolder(reminderArgs)));

                // Constructor order is repository, writer, resolver provider, reminder controller;
                // the three lookups above run in that same order before the service exists.
                return new ScheduleItemService(repo, rsw, provider, reminderController);
        }
    }
}
