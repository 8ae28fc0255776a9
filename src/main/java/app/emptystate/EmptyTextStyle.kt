/*
 * Text style subsystem built on a parent subsystem, identified by the key "empty".
 */
package app.emptystate

import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

class EmptyTextStyle(parent: TextStyleSubsystem) : TextStyleSubsystem(parent) {

    override val key: String = "empty"
}
