/*
 * Immutable holder for a single string label set at construction.
 */
package analytics2;

public final class ValueHolder {
    public final String label;

    public ValueHolder(String label) {
        this.label = label;
    }
}
