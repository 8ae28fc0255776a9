package app.lorroren.di;

/**
 * Reordering these two entries changes which id each index returns.
 */
public final class ScheduleThemeAttributes {
    // Theme attribute resource ids.
    public static final int[] styleableIds = {2130903143, 2130904340};
}
