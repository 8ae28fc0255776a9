package app.interests.ui;

import app.modules.core.ScreenEvent;
import app.screen.arguments.ScreenArguments;
import com.allevan.lorroren.interests.InterestsLayoutData;

/**
 * Builds the screen arguments from the layout's analytics name, tagged "interests_picker".
 */
public final class InterestsPickerProvider implements wr.a_2 {
    public final InterestsPickerFragment screen;

    public InterestsPickerProvider(InterestsPickerFragment screen) {
        this.screen = screen;
    }

    @Override
    public final Object a() {
        // getData() must hold InterestsLayoutData; any other type throws ClassCastException.
        String name = ((InterestsLayoutData) this.screen.getData()).analytics.name;
        ScreenEvent event = new ScreenEvent(name, "interests_picker");
        jr.z_2 extras = jr.z_2.s;
        return new ScreenArguments(event, extras);
    }
}
