/*
 * Shows the logout button's title as Compose text, styled from the "button" key on the bodyL base.
 */
package logout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import presentation.LogoutUiData
import theme.ThemeColors

/** The logout button's label, in the button's text colour and style. */
@Composable
fun LogoutRowContent(data: LogoutUiData, colors: ThemeColors.LogoutColors, styles: TextStyleSubsystem) {
    // Without a themed "title" colour in the button scope, Color.Unspecified lets Text fall back
    // to its style's colour.
    Text(
        text = data.buttonTitle,
        style = styles.createTextStyle("button", TextStyleSpec.Base.bodyL),
        color = colors.button.resolve("title") { Color.Unspecified },
    )
}
