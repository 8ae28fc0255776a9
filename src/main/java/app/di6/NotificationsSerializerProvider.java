package app.di6;

import com.allevan.lorroren.inbox.Notifications;

public final class NotificationsSerializerProvider implements wr.a_2 {

    public NotificationsSerializerProvider() {
    }

    @Override
    public final Object a() {
        Notifications.Companion companion = Notifications.Companion;
        // A new mv.e_2 around the Notification serializer is built on every call.
        return new mv.e_2<>(Notifications.Notification.$serializer.INSTANCE);
    }
}
