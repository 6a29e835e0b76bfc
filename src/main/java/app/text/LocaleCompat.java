/*
 * Finds the likely script code for a Locale, picking the method by SDK level. From 24, it uses the
 * LocaleScriptApi24 helpers. From 21 to 23, it calls a hidden ICU addLikelySubtags(Locale) through
 * reflection and then LocaleScriptApi21.getScript. Below 21, it calls hidden string-based methods.
 * The static block resolves the reflected methods once, at class load, and the lookup returns null
 * when no script can be found.
 */
package app.text;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public abstract class LocaleCompat {

    /**
     * Both fields are set only below 21; from 21 to 23 only addLikelySubtags is set, and from 24
     * both stay null.
     */
    public static Method getScript = null;
    public static Method addLikelySubtags = null;

    // Resolves the hidden ICU methods by reflection on older platforms.
    static {
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> icuClass = Class.forName("libcore.icu.ICU");
                getScript = icuClass.getMethod("getScript", new Class[]{String.class});
                addLikelySubtags = icuClass.getMethod("addLikelySubtags", new Class[]{String.class});
            } catch (Exception e) {
                // Leaving these null below 21 makes getLikelyScript return null instead of
                // failing.
                getScript = null;
                addLikelySubtags = null;
            }
        } else if (sdkVer < Build.VERSION_CODES.N) {
            try {
                Class<?> icuClass2 = Class.forName("libcore.icu.ICU");
                addLikelySubtags = icuClass2.getMethod("addLikelySubtags", new Class[]{Locale.class});
            } catch (Exception e) {
                // From 21 to 23 a failed lookup aborts class initialization, so every later use of
                // this class fails.
                throw new IllegalStateException(e);
            }
        }
    }

    public static String getLikelyScript(Locale locale) {
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= Build.VERSION_CODES.N) {
            return LocaleScriptApi24.getScript(LocaleScriptApi24.addLikelySubtags(LocaleScriptApi24.forLocale(locale)));
        }
        if (sdkVer >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return LocaleScriptApi21.getScript((Locale) addLikelySubtags.invoke(null, new Object[]{locale}));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // On a reflection failure, the script is read from the locale without its added
                // subtags.
                return LocaleScriptApi21.getScript(locale);
            }
        }
        // Below 21 the locale is passed in its string form; for example, Locale("en", "US")
        // becomes "en_US".
        String addLikelyResult = locale.toString();
        if (addLikelySubtags != null) {
            try {
                // If this call fails, addLikelyResult keeps the unexpanded locale string.
                addLikelyResult = (String) addLikelySubtags.invoke(null, new Object[]{addLikelyResult});
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
        // The null check also covers a reflected call that returns null.
        if (addLikelyResult != null && getScript != null) {
            try {
                return (String) getScript.invoke(null, new Object[]{addLikelyResult});
            } catch (IllegalAccessException | InvocationTargetException e) {
                return null;
            }
        }
        return null;
    }
}
