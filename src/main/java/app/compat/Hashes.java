package app.compat;

import java.util.Arrays;

public final class Hashes {

    /**
     * Hash of the values in order, null allowed, so objects equal field by field hash alike.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
