package app.text;

import java.util.Locale;

/**
 * The script subtag of a locale as given (empty when it has none).
 */
final class LocaleScriptApi21 {

    static String getScript(Locale locale) {
        return locale.getScript();
    }
}
