package app.util;

/**
 * String helpers shared by the app's classes.
 */
public final class Strings {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
