/*
 * Builds a tree of named text style scopes in which each scope knows its parent and can turn its
 * key path into a style. createTextStyle passes the path, base spec and modifiers to
 * shapeProvider, then maps the returned size, in sp, and typeface into a Compose TextStyle.
 * resolveTextStyle instead fetches the singleton TextStyleResolver from the app container and
 * returns that resolver's own TextStyle type.
 */
package com.allevan.lorroren.textstyle.subsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import container.Container as DefaultContainer
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import textstyle.shapeProvider

abstract class TextStyleSubsystem(
    val parent: TextStyleSubsystem?,
) {
    abstract val key: String

    @Composable
    fun createTextStyle(
        fieldName: String?,
        default: TextStyleSpec.Base,
        vararg modifier: TextStyleSpec,
    ): TextStyle {
        val textCell = shapeProvider.current(keyPath(fieldName), default, listOf(*modifier))
        return TextStyle(
            fontSize = TextUnit(textCell.size, TextUnitType.Sp),
            fontFamily = FontFamily(Typeface(textCell.typeface)),
        )
    }

    // Keys of all parent subsystems from the root down, then this one's key and the optional field.
    fun keyPath(fieldName: String?): ArrayList<String> {
        return arrayListOf<String>().apply {
            // The parent path is built with a null field, so only this level appends fieldName.
            // For example, a TitleSubsystem under TopBarSubsystem with field "size" gives the root
            // keys, then "topBar", "title", "size".
            parent?.run { addAll(keyPath(fieldName = null)) }
            add(key)
            if (fieldName != null) {
                add(fieldName)
            }
        }
    }

    fun resolveTextStyle(
        fieldName: String?,
        textStyle: TextStyleSpec.Base,
        vararg modifier: TextStyleSpec,
    ): com.allevan.lorroren.textstyle.subsystem.TextStyle {
        val container = AppDependencies.instance()
        val args = emptyArray<Any>()
        // The Unit key matches the singleton registration in TextStyleAssembly, and the cast fails
        // if the container is not DefaultContainer.
        val resolved = (container as DefaultContainer).resolve(TextStyleResolver::class, Unit, ArgsHolder(*args))
        return (Resolution.unwrap(resolved) as TextStyleResolver)
            .resolve(keyPath(fieldName = fieldName), textStyle, *modifier)
    }
}
