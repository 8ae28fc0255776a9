package com.allevan.lorroren.list.initializer

import kotlinx.serialization.Serializable

@Serializable(with = ListModeSerializer::class)
sealed class ListMode {

    /**
     * Any mode that does not override this reports 0 columns; Grid and Table both override it.
     */
    open val columns: Int
        get() = 0
    abstract val type: String

    /**
     * Mode that determines the grid display and can take the
     * size of columns as parameter.
     * @property columns number of columns to display in the Grid
     * @property type type of Mode (grid)
     */
    @Serializable
    data class Grid(override val columns: Int, override val type: String) : ListMode() {

        // Equality and text form depend on the column count only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Grid) return false
            // The type string is ignored here, so two Grids with 3 columns but different type
            // values are equal.
            return columns == other.columns
        }

        /**
         * Hashes only the column count, matching equals, so equal Grids always share a hash.
         */
        override fun hashCode(): Int = columns.hashCode()

        override fun toString(): String = "Grid(columns=$columns)"
    }

    /**
     * Mode that determines the table display and can show icon on each row.
     * @property displayImages whether the images should be shown in each rows
     * @property columns this value defaults to one (1)
     * @property type type of Mode (table)
     */
    @Serializable
    data class Table(
            val displayImages: Boolean,
            override val type: String,
            override val columns: Int = 1
    ) : ListMode() {

        // Equality and text form depend on displayImages only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Table) return false
            // Columns and type are ignored, so Table(true, t, 1) equals Table(true, t, 4).
            return displayImages == other.displayImages
        }

        override fun hashCode(): Int = displayImages.hashCode()

        override fun toString(): String = "Table(displayImages=$displayImages)"
    }
}
