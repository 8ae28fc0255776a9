package styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.list.ListItemTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The interests picker's text styles (keys under "interests"), and the generic list's rows' ([list]). */
object TextStyles : TextStyleSubsystem(null) {
    override val key: String
        get() = "interests"

    /** An interest card's title ("interests.card.selected" / ".normal"). */
    val interestCard: TextStyleSubsystem = object : TextStyleSubsystem(this) {
        override val key: String
            get() = "card"
    }

    /** The generic list's rows, a root of their own ("list.item.title" / ".subtitle"). */
    val list: ListItemTextStyles.ListScreen get() = ListItemTextStyles.ListScreen

    @Composable
    fun style(fieldName: String, default: TextStyleSpec.Base): TextStyle = createTextStyle(fieldName, default)
}
