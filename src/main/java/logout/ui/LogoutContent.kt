/*
 * Draws the logout screen as a centered, full-width column holding a title, a description and a
 * button whose click goes back to the caller. Colors come from the logout color scope and text
 * styles from the logout typography. The button's inner content is handed to LogoutRowContent.
 */
package logout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button as clickableRow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import presentation.LogoutUiData
import theme.ThemeColors
import theme.ThemeTypography

@Composable
fun LogoutContent(
  data: LogoutUiData,
  onClick: () -> Unit,
) {
  // The receiver supplies backgroundColorValue, color and button, which are used below without
  // qualification.
  with(ThemeColors.logoutColors) {
    Column(
      modifier = Modifier
        .background(backgroundColorValue())
        .fillMaxWidth()
        .padding(24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Each Text's color lambda yields Color.Unspecified; where that value is used, Text takes
      // its color from the given style instead.
      Text(
        text = data.title,
        modifier = Modifier.fillMaxWidth(),
        style = ThemeTypography.logoutStyles.createTextStyle("title", TextStyleSpec.Base.titleL),
        color = color("title") { Color.Unspecified },
        textAlign = TextAlign.Center,
      )
      Spacer(modifier = Modifier.height(24.dp))
      // The style is looked up under "description" but the color under "subtitle", so renaming one
      // key does not change the other.
      Text(
        text = data.description,
        modifier = Modifier.fillMaxWidth(),
        style = ThemeTypography.logoutStyles.createTextStyle("description", TextStyleSpec.Base.bodyM),
        color = color("subtitle") { Color.Unspecified },
        textAlign = TextAlign.Center,
      )
      Spacer(modifier = Modifier.height(32.dp))
      clickableRow(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(button.resolve("background") { Color.Unspecified }),
      ) {
        // this@with names the color scope explicitly, because inside the button's content lambda a
        // bare this refers to the row scope.
        LogoutRowContent(data, this@with, ThemeTypography.logoutStyles)
      }
    }
  }
}
