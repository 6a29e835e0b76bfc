/*
 * Pairs an item with a double score and orders instances by score alone, so an ascending sort puts
 * the lowest score first.
 */
package app.stations;

public final class ScoredItem implements Comparable {
    public final double score;
    public final Object item;

    public ScoredItem(double score, String item) {
        this.score = score;
        this.item = item;
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException if compared with anything other than a ScoredItem.
        ScoredItem otherItem = (ScoredItem) other;
        return Double.compare(this.score, otherItem.score);
    }
}
