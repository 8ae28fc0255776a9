/*
 * Zero-argument factory whose result is chosen by the variant fixed at construction. Variant 0
 * returns a kotlinx.serialization list serializer for DisplayableTag, and any other variant
 * returns ViewUtils.dpToPx(2). The two branches return unrelated types, so a caller must know
 * which variant it holds before casting.
 */
package app.modules.event;

import com.allevan.event.activity.ActivityDetailData;
import com.allevan.lorroren.tags.DisplayableTag;

import app.content2.ViewUtils;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ActivityDetailSerializerFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;

    public ActivityDetailSerializerFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    ActivityDetailData.Companion companion = ActivityDetailData.Companion;
                    return BuiltinSerializersKt.ListSerializer(DisplayableTag.Companion.serializer());
                }
            default:
                return ViewUtils.dpToPx(2);
        }
    }
}
