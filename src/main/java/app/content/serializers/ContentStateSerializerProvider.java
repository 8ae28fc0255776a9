/*
 * Builds a polymorphic serializer for the sealed content state type. It looks up class references
 * for the base state and its eleven subclasses through the injector's registry. It pairs those
 * references with each subclass's $serializer instance. The serial name, base reference, both
 * arrays and an empty annotation array then go to a SealedSerializer.
 */
package app.content.serializers;

import app.di.Injector;
import app.di.KClassRegistry;
import app.functions.Supplier;
import app.reflect.KClassRef;
import app.serialization.internal.SealedSerializer;
import com.allevan.core.content.manager.State;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

public final class ContentStateSerializerProvider implements Supplier {
    @Override
    public final Object get() {
        // The registry is read from a static field at call time, so it must already be set when
        // get runs.
        KClassRegistry kClassRegistry = Injector.registry;
        KClassRef baseRef = kClassRegistry.kClassOf(State.class);
        // Both arrays list the subclasses in the same alphabetical order, so index 2 holds
        // ApplyingFailed in each. A new state must be added at the same position in both.
        KClassRef[] subclassRefs = {
                kClassRegistry.kClassOf(State.Applied.class),
                kClassRegistry.kClassOf(State.Applying.class),
                kClassRegistry.kClassOf(State.ApplyingFailed.class),
                kClassRegistry.kClassOf(State.Cleaned.class),
                kClassRegistry.kClassOf(State.Created.class),
                kClassRegistry.kClassOf(State.Opened.class),
                kClassRegistry.kClassOf(State.Opening.class),
                kClassRegistry.kClassOf(State.OpeningFailed.class),
                kClassRegistry.kClassOf(State.Processed.class),
                kClassRegistry.kClassOf(State.Processing.class),
                kClassRegistry.kClassOf(State.ProcessingFailed.class)
        };
        KSerializer[] subclassSerializers = {
                State.Applied.$serializer.INSTANCE,
                State.Applying.$serializer.INSTANCE,
                State.ApplyingFailed.$serializer.INSTANCE,
                State.Cleaned.$serializer.INSTANCE,
                State.Created.$serializer.INSTANCE,
                State.Opened.$serializer.INSTANCE,
                State.Opening.$serializer.INSTANCE,
                State.OpeningFailed.$serializer.INSTANCE,
                State.Processed.$serializer.INSTANCE,
                State.Processing.$serializer.INSTANCE,
                State.ProcessingFailed.$serializer.INSTANCE
        };
        // No class-level annotations are given to the serializer.
        Annotation[] classAnnotations = {};
        // The serial name is the fully qualified name of the state type.
        return new SealedSerializer(
                "com.allevan.core.content.manager.State",
                baseRef,
                subclassRefs,
                subclassSerializers,
                classAnnotations
        );
    }
}
