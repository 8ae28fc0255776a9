package app.di.bindings;

/**
 * Single-entry attribute array, so the enabled value sits at index 0 of the styled attributes.
 */
public final class EnabledStateAttrs {
    // Styleable attribute set holding android:enabled
    public static final int[] ENABLED = {android.R.attr.enabled};
}
