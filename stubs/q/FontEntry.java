// Stand-in for androidx.core's font entry: its weight b and whether it is italic (c).
package q;

public final class FontEntry {
    public int b;
    public boolean c;
}
