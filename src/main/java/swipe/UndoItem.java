package swipe;

/**
 * What a dismiss leaves behind: the undo popup shows its title and its button calls undo().
 */
public interface UndoItem {

    /** Puts the dismissed row back. */
    void undo();

    /** The name shown before "rimosso" in the undo popup; null shows "Rimosso" alone. */
    String getTitle();
}
