/*
 * Three bindings share one Function2 class, selected by kind. Kind 0 provides a ReminderViewModel.
 * Kind 1 turns an EntitySource into a two-element array handed to ItemsClassifier. Any other kind
 * provides a UrlParamResolver. Kind 0 and the default branch resolve collaborators from the
 * receiving BindingScope by type with Unit qualifiers. Kind 1 casts its receiver and argument to
 * entity types and does not use the container.
 */
package app.di.bindings;

import com.allevan.core.content.initialcontent.RunConfiguration;

import app.render.Function2;

import binding.BindingScope;
import binding.LazyProvider;

import common.Unit;

import app.content3.LocalStorage;
import app.content3.UrlParamResolver;

import app.content.serializers.ContentStatus;

import entity.EntitySource;

import app.event.EventConfigurationHolder;

import inject.ArgsHolder;

import items.ItemsClassifier;

import java.util.Arrays;

import layout.ViewBindings;

import app.core.ConsoleLogger;

import app.navigation.RouteNavigator;

import properties.PropertyRef;

import reminders.ReminderViewModel;

import runtime.Checks;
import runtime.Injector;

import settings.ContentSettings;

import state.EntityHolder;

public final class ServiceBindings implements Function2 {

    /**
     * 0 builds the reminder view model, 1 builds the entity items, and any other value builds the
     * UrlParamResolver.
     */
    public final int kind;

    public ServiceBindings(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        switch (this.kind) {
            case 0:
                BindingScope bindingScope = (BindingScope) receiver;
                Checks.checkParameter(bindingScope, "$this$bindProvider");
                Checks.checkParameter((ArgsHolder) argument, "it");
                // Navigator, content settings and event configuration are resolved now. The URL
                // resolver is wrapped in a LazyProvider over this scope instead.
                return new ReminderViewModel(
                    (RouteNavigator) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(RouteNavigator.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                    (ContentSettings) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(ContentSettings.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))),
                    new LazyProvider(Injector.INSTANCE.toKClass(UrlParamResolver.class), bindingScope, Unit.INSTANCE),
                    (EventConfigurationHolder) ConsoleLogger.resolveTypeOrThrow(bindingScope.resolve(Injector.INSTANCE.toKClass(EventConfigurationHolder.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))
                );

            case 1:
                // This branch expects an EntityHolder receiver and an EntitySource argument.
                // Invoking it with a BindingScope or ArgsHolder fails at these casts.
                EntityHolder entityHolder = (EntityHolder) receiver;
                // Two slots: the entity id wrapped in EntityId first, then the raw payload. For
                // example, id 42 with payload p gives [EntityId(42), p].
                Object[] items = new Object[2];
                EntitySource entitySource = (EntitySource) argument;
                items[0] = new EntitySource.EntityId(entitySource.id);
                PropertyRef property = ViewBindings.property;
                items[1] = entitySource.payload;
                return ItemsClassifier.create(items);

            default:
                BindingScope bindingScope2 = (BindingScope) receiver;
                Checks.checkParameter(bindingScope2, "$this$bindProvider");
                Checks.checkParameter((ArgsHolder) argument, "it");
                // The name comes from ContentStatus first. RunConfiguration is resolved only when
                // that name is null, and its content name is used instead.
                String name = ((ContentStatus) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(ContentStatus.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).getName();
                if (name == null) {
                    name = ((RunConfiguration) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(RunConfiguration.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))))).content.name;
                }
                // Built from whichever name was chosen above and the LocalStorage bound in this
                // scope.
                return new UrlParamResolver(name, (LocalStorage) ConsoleLogger.resolveTypeOrThrow(bindingScope2.resolve(Injector.INSTANCE.toKClass(LocalStorage.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0)))));
        }
    }
}
