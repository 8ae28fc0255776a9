package styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The interests picker's text styles (keys under "interests"). */
object TextStyles : TextStyleSubsystem(null) {
    override val key: String
        get() = "interests"

    /** An interest card's title ("interests.card.selected" / ".normal"). */
    val interestCard: TextStyleSubsystem = object : TextStyleSubsystem(this) {
        override val key: String
            get() = "card"
    }

    @Composable
    fun style(fieldName: String, default: TextStyleSpec.Base): TextStyle = createTextStyle(fieldName, default)
}
