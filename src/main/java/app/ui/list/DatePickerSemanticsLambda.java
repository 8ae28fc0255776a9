/*
 * Holds two behaviours in one Function1, chosen by variant. Variant 0 treats target as a list item
 * and sets the content description on the semantics receiver passed in. Any other value treats
 * target as a DatePickerButton and clicks it whenever a View is passed. The target given to the
 * constructor must match the variant, or the cast in invoke fails.
 */
package app.ui.list;

import android.view.View;

import app.list.ListItemModel;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import com.allevan.event.scheduleItem.ui.datepicker.DatePickerButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerSemanticsLambda implements Function1 {
    public final int variant;
    public final Object target;

    public DatePickerSemanticsLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0: {
                ListItemModel.ListItem titledListItem = (ListItemModel.ListItem) target;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                String str = titledListItem.getFavIconDescription();
                // A null favourite-icon description becomes an empty string, so a content
                // description is always set.
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, str == null ? "" : str);
                return Unit.INSTANCE;
            }
            default: {
                DatePickerButton button = (DatePickerButton) target;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                button.performClick();
                return Unit.INSTANCE;
            }
        }
    }
}
