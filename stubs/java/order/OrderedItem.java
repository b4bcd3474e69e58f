// Stand-in for an unidentified library item ordered by its position.
package order;

public class OrderedItem {
    public int position;
}
