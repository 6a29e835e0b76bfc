package app.text;

import android.icu.util.ULocale;

import java.util.Locale;

/**
 * ICU's likely-subtags lookup, so a locale without a script gets its usual one (zh_TW gives Hant).
 */
final class LocaleScriptApi24 {

    static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    static ULocale addLikelySubtags(ULocale locale) {
        return ULocale.addLikelySubtags(locale);
    }

    static String getScript(ULocale locale) {
        return locale.getScript();
    }
}
