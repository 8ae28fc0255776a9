/*
 * Returns a kotlinx serialization serializer for a list of Notifications.Notification values,
 * built from that type's own serializer on each call.
 */
package app.di6;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import com.allevan.lorroren.inbox.Notifications;

public final class NotificationsSerializerProvider implements kotlin.jvm.functions.Function0<Object> {

    public NotificationsSerializerProvider() {
    }

    @Override
    public final Object invoke() {
        Notifications.Companion companion = Notifications.Companion;
        return BuiltinSerializersKt.ListSerializer(Notifications.Notification.Companion.serializer());
    }
}
