/*
 * For kind 0, builds the polymorphic serializer for the sealed ScheduleAction hierarchy; for any
 * other kind, returns the default theme's accent variant color. The sealed serializer is assembled
 * from two parallel arrays, the subclasses and their serializers, matched by index. Object-style
 * actions get an ObjectSerializer built on the spot with an explicit serial name. Data-carrying
 * actions use their generated $serializer. A new sealed serializer is built on each call.
 */
package app.schedule;

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedAddToMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedDay;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedEditMyInterests;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedMyInterests;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedNext;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedRemoveFromMySchedule;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedScheduleItem;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedScheduleReminders;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$TappedSearch;
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction$User$ViewSelected;
import com.allevan.lorroren.color.ThemeColors;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class ScheduleActionSerializers implements Function0 {
    /**
     * 0 selects the ScheduleAction serializer; every other value returns the color.
     */
    public final int kind;

    public ScheduleActionSerializers(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The seventeen subclasses must line up index by index with kSerializerArr below,
                // because SealedClassSerializer pairs them by position and rejects arrays of
                // different length. Adding an action means adding it to both arrays at the same
                // position.
                KClass[] kClassArr = {xr.f0_2.a.b(ScheduleAction.InterestsUpdated.class), xr.f0_2.a.b(ScheduleAction.LoadContent.class), xr.f0_2.a.b(ScheduleAction.LoadDatePicker.class), xr.f0_2.a.b(ScheduleAction.LoadItems.class), xr.f0_2.a.b(ScheduleAction.LoadedItemsFromDatabase.class), xr.f0_2.a.b(ScheduleAction.MyScheduleIdsUpdated.class), xr.f0_2.a.b(ScheduleAction$User$TappedAddToMySchedule.class), xr.f0_2.a.b(ScheduleAction$User$TappedDay.class), xr.f0_2.a.b(ScheduleAction$User$TappedEditMyInterests.class), xr.f0_2.a.b(ScheduleAction$User$TappedMyInterests.class), xr.f0_2.a.b(ScheduleAction$User$TappedMySchedule.class), xr.f0_2.a.b(ScheduleAction$User$TappedNext.class), xr.f0_2.a.b(ScheduleAction$User$TappedRemoveFromMySchedule.class), xr.f0_2.a.b(ScheduleAction$User$TappedScheduleItem.class), xr.f0_2.a.b(ScheduleAction$User$TappedScheduleReminders.class), xr.f0_2.a.b(ScheduleAction$User$TappedSearch.class), xr.f0_2.a.b(ScheduleAction$User$ViewSelected.class)};
                ScheduleAction.LoadDatePicker loadDatePicker = ScheduleAction.LoadDatePicker.INSTANCE;
                Annotation[] annotationArr = new Annotation[0];
                // This serial name, not the Java class name, identifies LoadDatePicker in encoded
                // output. It must differ from every other subclass's name, since
                // SealedClassSerializer rejects duplicate serial names.
                ObjectSerializer objectSerializer = new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.LoadDatePicker", loadDatePicker, annotationArr);
                ScheduleAction.LoadItems loadItems = ScheduleAction.LoadItems.INSTANCE;
                Annotation[] annotationArr2 = new Annotation[0];
                ObjectSerializer objectSerializer2 = new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.LoadItems", loadItems, annotationArr2);
                ScheduleAction$User$TappedEditMyInterests scheduleAction$User$TappedEditMyInterests = ScheduleAction$User$TappedEditMyInterests.INSTANCE;
                Annotation[] annotationArr3 = new Annotation[0];
                // Nested user actions are named with dots, as in
                // ScheduleAction.User.TappedEditMyInterests, even though the Java class name uses
                // $; the dotted form is what gets encoded.
                ObjectSerializer objectSerializer3 = new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedEditMyInterests", scheduleAction$User$TappedEditMyInterests, annotationArr3);
                ScheduleAction$User$TappedScheduleReminders scheduleAction$User$TappedScheduleReminders = ScheduleAction$User$TappedScheduleReminders.INSTANCE;
                Annotation[] annotationArr4 = new Annotation[0];
                ObjectSerializer objectSerializer4 = new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedScheduleReminders", scheduleAction$User$TappedScheduleReminders, annotationArr4);
                ScheduleAction$User$TappedSearch scheduleAction$User$TappedSearch = ScheduleAction$User$TappedSearch.INSTANCE;
                Annotation[] annotationArr5 = new Annotation[0];
                ObjectSerializer objectSerializer5 = new ObjectSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction.User.TappedSearch", scheduleAction$User$TappedSearch, annotationArr5);
                // Index 2 holds objectSerializer for LoadDatePicker and index 3 holds
                // objectSerializer2 for LoadItems, matching kClassArr. objectSerializer3, 4 and 5
                // sit at indexes 8, 14 and 15, for TappedEditMyInterests, TappedScheduleReminders
                // and TappedSearch.
                KSerializer[] kSerializerArr = {ScheduleAction.InterestsUpdated.$serializer.INSTANCE, ScheduleAction.LoadContent.$serializer.INSTANCE, objectSerializer, objectSerializer2, ScheduleAction.LoadedItemsFromDatabase.$serializer.INSTANCE, ScheduleAction.MyScheduleIdsUpdated.$serializer.INSTANCE, ScheduleAction$User$TappedAddToMySchedule.$serializer.INSTANCE, ScheduleAction$User$TappedDay.$serializer.INSTANCE, objectSerializer3, ScheduleAction$User$TappedMyInterests.$serializer.INSTANCE, ScheduleAction$User$TappedMySchedule.$serializer.INSTANCE, ScheduleAction$User$TappedNext.$serializer.INSTANCE, ScheduleAction$User$TappedRemoveFromMySchedule.$serializer.INSTANCE, ScheduleAction$User$TappedScheduleItem.$serializer.INSTANCE, objectSerializer4, objectSerializer5, ScheduleAction$User$ViewSelected.$serializer.INSTANCE};
                Annotation[] annotationArr6 = new Annotation[0];
                // The base serial name and ScheduleAction's class key complete the serializer; the
                // empty annotation array adds no class annotations.
                return new SealedClassSerializer("com.allevan.event.scheduleItem.viewmodel.ScheduleAction", xr.f0_2.a.b(ScheduleAction.class), kClassArr, kSerializerArr, annotationArr6);
            default:
                ThemeColors.Companion.getClass();
                return ThemeColors.Defaults.defaultColors().accent.variant;
        }
    }
}
