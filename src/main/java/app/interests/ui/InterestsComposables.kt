/*
 * Builds the Compose UI for choosing interests: a scrollable header with a title, an optional HTML
 * subtitle and a wrapping row of toggle cards, above a footer card. Each card reports a tap
 * through the shared onToggle callback with the interest id and the selection it would switch to,
 * so the caller decides how state changes. The cards only read InterestState and nothing here
 * holds selection state, so a change shows only when new InterestsState is drawn. Whether a footer
 * config is given sets the footer card's corners and elevation.
 */
package app.interests.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.color.Colors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import styles.TextStyles
import app.interests.InterestState
import app.interests.InterestsState

/**
 * Selected and unselected cards differ only in container and border colors, both read from the
 * same interest card palette.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InterestsToggle(
    interest: InterestState,
    onToggle: (String, Boolean) -> Unit,
) {
    val colors = Colors.interestCard
    val textStyle = TextStyles.interestCard
    val shape = RoundedCornerShape(24.dp)
    val containerColor = if (interest.selected) {
        colors.background.selected()
    } else {
        colors.background.unselected()
    }
    val cardColors = CardDefaults.cardColors(containerColor = containerColor)
    val borderColor = if (interest.selected) {
        colors.border.selected()
    } else {
        colors.border.unselected()
    }
    // The callback gets the flipped flag: tapping a card whose selected is true calls onToggle(id,
    // false).
    Card(
        onClick = { onToggle(interest.id, !interest.selected) },
        shape = shape,
        colors = cardColors,
        border = BorderStroke(1.dp, borderColor),
    ) {
        InterestCardLabel(interest, colors, textStyle)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InterestsHeader(
    state: InterestsState,
    onToggle: (String, Boolean) -> Unit,
    onDone: () -> Unit,
    footer: FooterConfig?,
) {
    val colors = Colors
    val textStyles = TextStyles
    Column(
        modifier = Modifier.background(colors.surface(0), RectangleShape)
    ) {
        // weight(1f) lets this scrolling column take only the height left after the footer card,
        // so a long list scrolls instead of pushing the footer off screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 32.dp)
                .weight(1f)
        ) {
            Text(
                text = state.title,
                modifier = Modifier.fillMaxWidth(),
                color = colors.textColor("title") { Color.Unspecified },
                textAlign = TextAlign.Center,
                style = textStyles.style("title", TextStyleSpec.Base.titleXL)
            )

            // With a null subtitle both its 24dp spacer and its text are skipped, leaving the
            // title followed by the 40dp gap.
            state.subtitle?.let { subtitle ->
                Spacer(modifier = Modifier.height(24.dp))
                // The subtitle may contain HTML markup.
                Text(
                    text = AnnotatedString.fromHtml(subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.textColor("subtitle") { Color.Unspecified },
                    textAlign = TextAlign.Center,
                    style = textStyles.style("subtitle", TextStyleSpec.Base.bodyL)
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            // Cards wrap onto new rows as width runs out, centred, with 12dp between cards and
            // 16dp between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top)
            ) {
                // Every card shares the one onToggle, so the id it passes is what tells interests
                // apart.
                state.interests.forEach { interest ->
                    InterestsToggle(interest = interest, onToggle = onToggle)
                }
            }
        }

        // Only the top corners are rounded, and only while a footer is shown.
        val shape = if (footer == null) {
            // Without a footer the card is square and flat, and it has the same surface(0) color
            // as the column behind it.
            RoundedCornerShape(0.dp)
        } else {
            RoundedCornerShape(
                topStart = CornerSize(10.dp),
                topEnd = CornerSize(10.dp),
                bottomEnd = CornerSize(0.dp),
                bottomStart = CornerSize(0.dp)
            )
        }
        val elevation = CardDefaults.cardElevation(
            defaultElevation = if (footer == null) 0.dp else 4.dp
        )
        Card(
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = Colors.surface(0)),
            elevation = elevation
        ) {
            // onDone is passed through unchanged; this header never calls it itself.
            InterestsFooter(footer, colors, onDone, state, textStyles)
        }
    }
}
