package app.interests.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.interests.InterestState
import app.interests.InterestsState
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.Colors
import com.allevan.lorroren.color.InterestCardColors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import styles.TextStyles

/** The page progress an onboarding shows under the picker: [currentPage] (from 0) of [pageCount]. */
data class FooterConfig(val pageCount: Int, val currentPage: Int)

/** An interest card's title: its label colour and text style ("selected" or "normal") follow the selection. */
@Composable
fun InterestCardLabel(interest: InterestState, colors: InterestCardColors, textStyle: TextStyleSubsystem) {
    Text(
        text = interest.title.orEmpty(),
        // The selection is told in the semantics tree too.
        modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp).semantics { selected = interest.selected },
        color = if (interest.selected) colors.label.selected() else colors.label.unselected(),
        maxLines = 1,
        style = textStyle.createTextStyle(if (interest.selected) "selected" else "normal", TextStyleSpec.Base.headlineM),
    )
}

/**
 * The picker's footer: the page dots when [footer] has more than one page, then the done button ([onDone]) titled
 * with the state's button title.
 */
@Composable
fun InterestsFooter(footer: FooterConfig?, colors: Colors, onDone: () -> Unit, state: InterestsState, textStyles: TextStyles) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        footer?.takeIf { it.pageCount > 1 }?.let { progress ->
            val selected = colors.pageIndicator.selected()
            val unselected = colors.pageIndicator.unselected()
            Row(
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                repeat(progress.pageCount) { page ->
                    Canvas(Modifier.size(8.dp)) { drawCircle(if (page == progress.currentPage) selected else unselected) }
                }
            }
        }
        Button(
            onClick = onDone,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.confirmButton.resolveColor("background") { ColorScope.defaultColors().highlights.accent },
            ),
        ) {
            Text(
                text = state.buttonTitle,
                color = colors.confirmButton.resolveColor("text") { ColorScope.defaultColors().base.background },
                style = textStyles.createTextStyle("confirmButton", TextStyleSpec.Base.bodyM),
            )
        }
    }
}
