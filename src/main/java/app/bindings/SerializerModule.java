/*
 * Works as a no-argument factory whose kind, set once in the constructor, picks which serializer
 * invoke returns. The choices are wrappers around string or search-provider serializers, results
 * of d0_2 built from enum constants, or a sealed-class serializer for onboarding actions. Nothing
 * is stored between calls, and the branches that use new build their result again on every call.
 */
package app.bindings;

import com.allevan.event.stage.content.ContentStage;
import com.allevan.lorroren.color.DefaultColors;
import com.allevan.lorroren.filtering.FilteringHandler;
import com.allevan.lorroren.onboarding.pages.OnboardingPageAction;
import com.allevan.lorroren.search.SearchData;
import com.allevan.lorroren.search.logic.SearchProviderInfo;
import com.allevan.thuzi.localstorage.ThuziState;

import es.KClass;

import h1.d0_2;

import iv.SealedClassSerializer;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import descriptors.e_2;
import descriptors.l0_2;
import descriptors.StringSerializer;

import wr.Function0;

import xr.Reflection;
import xr.ReflectionFactory;

public final class SerializerModule implements Function0 {
    /**
     * Any value other than 0 to 4 takes the default branch, so an out-of-range kind yields the
     * OnboardingPageAction serializer rather than an error.
     */
    public final int kind;

    public SerializerModule(int kind) {
        this.kind = kind;
    }

    @Override // wr.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentStage.Companion contentStageCompanion = ContentStage.Companion;
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new e_2(stringSerializer);
            case 1:
                // Passes the qualified name together with every FilteringHandler.Mode constant, in
                // the declaration order that values() returns.
                return d0_2.d("com.allevan.lorroren.filtering.FilteringHandler.Mode", FilteringHandler.Mode.values());
            case 2:
                ThuziState.Companion thuziStateCompanion = ThuziState.Companion;
                StringSerializer entrySerializer = StringSerializer.INSTANCE;
                // The same StringSerializer instance is handed in for both slots of l0_2.
                return new l0_2(entrySerializer, entrySerializer);
            case 3:
                SearchData.Companion searchDataCompanion = SearchData.Companion;
                SearchProviderInfo.$serializer serializer = SearchProviderInfo.$serializer.INSTANCE;
                return new e_2(serializer);
            case 4:
                // Hands over the Style constants together with two names, "light" and "dark", and
                // two null annotation entries, all listed in the same positional order.
                return d0_2.c("com.allevan.lorroren.color.DefaultColors.StatusBar.Style", DefaultColors.StatusBar.Style.values(), new String[]{"light", "dark"}, new Annotation[][]{null, null});
            default:
                // Obtains a KClass for the sealed base type and for each of its six subclasses
                // through the same reflection factory.
                ReflectionFactory classRegistry = Reflection.factory;
                KClass baseClass = classRegistry.b(OnboardingPageAction.class);
                KClass bluetoothPermissionClass = classRegistry.b(OnboardingPageAction.BluetoothPermission.class);
                KClass completeClass = classRegistry.b(OnboardingPageAction.Complete.class);
                KClass executeClass = classRegistry.b(OnboardingPageAction.Execute.class);
                KClass locationPermissionClass = classRegistry.b(OnboardingPageAction.LocationPermission.class);
                KClass notificationPermissionClass = classRegistry.b(OnboardingPageAction.NotificationPermission.class);
                // The subclass array and the serializer array are built in the same order:
                // BluetoothPermission, Complete, Execute, LocationPermission,
                // NotificationPermission, Present. The entry at each index therefore pairs a class
                // with its own serializer, and reordering only one array would mismatch them. No
                // class-level annotations are passed.
                return new SealedClassSerializer("com.allevan.lorroren.onboarding.pages.OnboardingPageAction", baseClass, new KClass[]{bluetoothPermissionClass, completeClass, executeClass, locationPermissionClass, notificationPermissionClass, classRegistry.b(OnboardingPageAction.Present.class)}, new KSerializer[]{OnboardingPageAction.BluetoothPermission.$serializer.INSTANCE, OnboardingPageAction.Complete.$serializer.INSTANCE, OnboardingPageAction.Execute.$serializer.INSTANCE, OnboardingPageAction.LocationPermission.$serializer.INSTANCE, OnboardingPageAction.NotificationPermission.$serializer.INSTANCE, OnboardingPageAction.Present.$serializer.INSTANCE}, new Annotation[0]);
        }
    }
}
