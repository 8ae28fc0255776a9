/*
 * Decodes a JSON string into an OnboardingContext. It resolves ApiService from the dependency
 * module and parses the string with the OnboardingContext serializer. A SerializationException is
 * logged and then rethrown.
 */
package app.onboarding;

import analytics2.Logger;
import api.ApiService;
import com.allevan.lorroren.onboarding.OnboardingContext;
import app.core.ConsoleLogger;
import dependencies.AppDependencies;
import app.serialization.JsonEncodable;
import functions.Consumer;
import inject.Container;
import lang.Unit;
import params.ArgsHolder;
import runtime.Injector;
import runtime.Intrinsics;
import serialization.Deserializer;
import serialization.SerializationException;
import text.TextJoiner;

import java.util.Arrays;

public final class OnboardingContextDecoder implements Consumer {
    @Override
    public final Object decode(Object obj) {
        String it = (String) obj;
        // A null input fails here, before any resolution or parsing.
        Intrinsics.checkNotNullParameter(it, "it");
        JsonEncodable.Companion companion = JsonEncodable.Companion;
        // ApiService is resolved again on every call, with an empty argument list.
        ApiService apiService = (ApiService) ConsoleLogger.resolveTypeOrThrow(((Container) AppDependencies.getModule()).resolve(Injector.INSTANCE.kClassOf(ApiService.class), Unit.INSTANCE, new ArgsHolder(Arrays.copyOf(new Object[0], 0))));
        Object decoded;
        try {
            decoded = apiService.parse((Deserializer) OnboardingContext.Companion.serializer(), it);
        } catch (SerializationException e) {
            // The log text names the class of JsonEncodable.Companion and the exception message.
            // The exception is then rethrown unchanged, so callers still see the failure.
            Logger.log(((Container) AppDependencies.getModule()).registry, TextJoiner.concat("String decoding of ", companion.getClass(), " went wrong: ", e.getMessage()), null, new Object[0], 6);
            throw e;
        }
        return (OnboardingContext) decoded;
    }
}
