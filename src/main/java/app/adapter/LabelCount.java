/*
 * Immutable pair of a text label and its integer count.
 */
package app.adapter;

public final class LabelCount {

    public final int count;
    public final String label;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
