/*
 * Declares a final raw ArrayList subtype with no added members.
 */
package app.stations;

import java.util.ArrayList;

public final class ItemList extends ArrayList {
}
