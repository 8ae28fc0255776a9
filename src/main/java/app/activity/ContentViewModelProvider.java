package app.activity;

import com.allevan.event.activity.content.ContentActivity;

import descriptors.e_2;
import descriptors.w1_2;

public final class ContentViewModelProvider implements wr.a_2 {
    @Override
    public final Object a() {
        ContentActivity.Companion companion = ContentActivity.Companion;
        // Each call builds a new instance; nothing is cached.
        return new e_2<>(w1_2.a);
    }
}
