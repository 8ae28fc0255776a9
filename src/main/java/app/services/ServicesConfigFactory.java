package app.services;

import com.allevan.core.services.manager.ServicesConfiguration;

import descriptors.StringSerializer;
import descriptors.l0_2;

import textstyle.DefaultTextStyleFactory;

import wr.Function0;

public final class ServicesConfigFactory implements Function0 {
    public final int kind;

    public ServicesConfigFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds an l0_2 from StringSerializer and the Settings serializer. Every other
        // kind returns a new DefaultTextStyleFactory.
        switch (kind) {
            case 0:
                ServicesConfiguration.Companion companion = ServicesConfiguration.Companion;
                return new l0_2(StringSerializer.INSTANCE, ServicesConfiguration.Settings.$serializer.INSTANCE);
            default:
                return new DefaultTextStyleFactory();
        }
    }
}
