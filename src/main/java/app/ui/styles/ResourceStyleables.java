/*
 * Holds constant arrays of integer ids, some grouped in sets and some empty, kept as public static
 * fields for lookup by name.
 */
package app.ui.styles;

public final class ResourceStyleables {
   /**
    * EMPTY_IDS, EMPTY_SET and EMPTY_ARRAY_A to G are zero-length, so a loop over them does nothing
    * and any index into them throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] EMPTY_IDS = new int[0];
   public static final int[] ID_ALPHA_LIST = new int[]{16842931};
   public static final int[] ID_ENABLED = new int[]{16843071};
   /**
    * Within every non-empty array the ids run in ascending order, as here from 2130903114 upward.
    */
   public static final int[] ID_PADDING_SET = new int[]{2130903114, 2130903121, 2130903283, 2130903605, 2130904137, 2130904287};
   public static final int[] EMPTY_SET = new int[0];
   public static final int[] ID_CHECKED_SET = new int[]{16843033, 2130904100, 2130904270, 2130904271};
   public static final int[] ID_SELECTED_SET = new int[]{16843074, 2130904264, 2130904265, 2130904266};
   public static final int[] ID_LAYOUT_SET = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] EMPTY_ARRAY_A = new int[0];
   public static final int[] EMPTY_ARRAY_B = new int[0];
   public static final int[] ID_ORIENTATION = new int[]{2130903085};
   public static final int[] ID_TEXT_SET = new int[]{16843016, 2130903227, 2130903228, 2130903229};
   public static final int[] ID_TINT_SET = new int[]{16843015, 2130903187, 2130903197, 2130903198};
   public static final int[] EMPTY_ARRAY_C = new int[0];
   public static final int[] ID_INSET_SET = new int[]{16843436, 16843437};
   public static final int[] ID_MARGIN_SET = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] EMPTY_ARRAY_D = new int[0];
   public static final int[] EMPTY_ARRAY_E = new int[0];
   /**
    * An id may belong to more than one array: 16843126 is in both ID_SIZE_SET and ID_SHAPE_SET,
    * and 16842960 is in both ID_MARGIN_SET and ID_PADDING_COLUMN.
    */
   public static final int[] ID_SIZE_SET = new int[]{16843126, 16843465, 2130903947};
   public static final int[] ID_SPACING_SET = new int[]{2130903949, 2130903956};
   public static final int[] ID_SHAPE_SET = new int[]{16842930, 16843126, 16843131, 16843362, 2130903981};
   public static final int[] EMPTY_ARRAY_F = new int[0];
   public static final int[] EMPTY_ARRAY_G = new int[0];
   public static final int[] ID_CONTENT_SET = new int[]{16842752, 16842970, 2130903951, 2130903954, 2130904244};
   public static final int[] ID_PADDING_ROW = new int[]{16842964, 2130903123, 2130903124};
   public static final int[] ID_PADDING_COLUMN = new int[]{16842960, 16842994, 16842995};
}
