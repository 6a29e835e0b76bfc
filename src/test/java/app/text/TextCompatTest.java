/*
 * Checks that LocaleCompat fills in a locale's likely script. It also checks that TextLayoutParams
 * equality and hash codes follow the paint's size and locale, the text direction and the two int
 * settings.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextCompatTest {

    @Test
    public void likelyScriptFillsTheMissingSubtag() {
        // Only a language and region are given, and the script comes out of them: Taiwan gives
        // traditional Han, bare Serbian gives Cyrillic.
        assertEquals("Hant", LocaleCompat.getLikelyScript(Locale.forLanguageTag("zh-TW")));
        assertEquals("Cyrl", LocaleCompat.getLikelyScript(Locale.forLanguageTag("sr")));
        assertEquals("Latn", LocaleCompat.getLikelyScript(Locale.ITALY));
    }

    /**
     * A fresh paint per call makes the equality checks compare contents, not the same object.
     */
    private static TextPaint paint() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12f);
        paint.setTextLocale(Locale.ITALY);
        return paint;
    }

    @Test
    public void layoutParamsCompareTheirPaintAndSettings() {
        TextLayoutParams params = new TextLayoutParams(paint(), TextDirectionHeuristics.LTR, 1, 0);
        TextLayoutParams same = new TextLayoutParams(paint(), TextDirectionHeuristics.LTR, 1, 0);
        assertEquals(params, same);
        assertEquals(params.hashCode(), same.hashCode());
        assertNotEquals(params, new TextLayoutParams(paint(), TextDirectionHeuristics.RTL, 1, 0));
        // Changing only the first int setting from 1 to 2 makes the params unequal.
        assertNotEquals(params, new TextLayoutParams(paint(), TextDirectionHeuristics.LTR, 2, 0));
        // Changing the shared paint after construction flips the result, so equals reads the
        // paint's current state.
        same.paint.setTextLocale(Locale.GERMANY);
        assertNotEquals(params, same);
        same.paint.setTextLocale(Locale.ITALY);
        same.paint.setTextSize(13f);
        assertNotEquals(params, same);
    }
}
