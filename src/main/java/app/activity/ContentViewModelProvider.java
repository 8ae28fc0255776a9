/*
 * Each invoke call returns a fresh kotlinx.serialization list serializer whose elements use the
 * built-in String serializer, so it handles List<String> values.
 */
package app.activity;

import com.allevan.event.activity.content.ContentActivity;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ContentViewModelProvider implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        ContentActivity.Companion companion = ContentActivity.Companion;
        return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
    }
}
