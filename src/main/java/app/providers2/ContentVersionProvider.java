/*
 * Returns the latest content version as a string, resolving ContentRepository from the injector
 * given at construction on every call and reading its latest Content.
 */
package app.providers2;

import app.content.serializers.ContentRepository;
import resolution.Resolution;
import app.di.injection.Injector;
import com.allevan.core.content.manager.Content;
import kotlin.reflect.KClass;
import kotlin.Unit;
import java.util.Arrays;
import parameters.ArgsHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ContentVersionProvider implements Function0<Object> {
    public final Injector container;

    public ContentVersionProvider(Injector bindingScope) {
        this.container = bindingScope;
    }

    @Override // wr.a_2
    public final Object invoke() {
        KClass kClass = Reflection.getOrCreateKotlinClass(ContentRepository.class);
        Object[] copyOf = Arrays.copyOf(new Object[0], 0);
        Content content = ((ContentRepository) Resolution.unwrap(this.container.resolve(kClass, Unit.INSTANCE, new ArgsHolder(copyOf)))).getLatestContent();
        // When there is no latest content this is null, which becomes "unknownVersion"; otherwise
        // the integer version is converted, e.g. version 12 gives "12".
        String version = content == null ? null : Integer.valueOf(content.getVersion()).toString();
        return version == null ? "unknownVersion" : version;
    }
}
