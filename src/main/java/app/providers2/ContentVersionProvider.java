package app.providers2;

import app.content.serializers.ContentRepository;
import app.core.ConsoleLogger;
import binding.BindingScope;
import com.allevan.core.content.manager.Content;
import es.c_2;
import ir.e0_2;
import java.util.Arrays;
import params.ArgsHolder;
import wr.a_2;
import xr.f0_2;

/**
 * Supplies the version of the latest content as a string, for use where a version label is needed.
 */
public final class ContentVersionProvider implements a_2 {
    public final BindingScope container;

    public ContentVersionProvider(BindingScope bindingScope) {
        this.container = bindingScope;
    }

    @Override // wr.a_2
    public final Object a() {
        c_2 kClass = f0_2.a.b(ContentRepository.class);
        Object[] copyOf = Arrays.copyOf(new Object[0], 0);
        Content content = ((ContentRepository) ConsoleLogger.resolveTypeOrThrow(this.container.get(kClass, e0_2.a, new ArgsHolder(copyOf)))).getLatestContent();
        // The integer version becomes its decimal text, so 42 gives "42". With no latest content
        // the placeholder below is returned instead, so this never returns null.
        String version = content == null ? null : Integer.valueOf(content.version).toString();
        return version == null ? "unknownVersion" : version;
    }
}
