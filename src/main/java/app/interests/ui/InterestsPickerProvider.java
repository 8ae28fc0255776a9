/*
 * Builds ScreenArguments for the interests picker by pairing the screen name from the fragment's
 * analytics data with the fixed "interests_picker" value in a ScreenEvent, along with an empty
 * extras map.
 */
package app.interests.ui;

import app.modules.core.ScreenEvent;
import app.screen.arguments.ScreenArguments;
import com.allevan.lorroren.interests.InterestsLayoutData;

public final class InterestsPickerProvider implements kotlin.jvm.functions.Function0 {
    public final InterestsFragment screen;

    public InterestsPickerProvider(InterestsFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // getData() must return an InterestsLayoutData here, otherwise the cast throws
        // ClassCastException.
        String name = ((InterestsLayoutData) this.screen.getData()).getAnalytics().getScreenName();
        ScreenEvent event = new ScreenEvent(name, "interests_picker");
        java.util.Map extras = kotlin.collections.MapsKt.emptyMap();
        return new ScreenArguments(event, extras);
    }
}
