/*
 * Value object for the settings that shape text layout: a paint, a direction heuristic, a break
 * strategy and a hyphenation frequency. It is built from raw values or copied from
 * PrecomputedText.Params. equals, hashCode and toString compare or print the paint attribute by
 * attribute rather than by identity, and which attributes they use depends on the SDK level. The
 * paint is held by reference, so changing it later changes equality and the hash.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import util.ObjectUtils;

import app.compat.Hashes;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDir, int breakStrategy, int hyphenationFrequency) {
        // The built params are discarded; only the builder's own checks apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDir).build();
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        int i;
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) o;
        int sdkVer = Build.VERSION.SDK_INT;
        // Below M, break strategy and hyphenation frequency are ignored, so two params that differ
        // only in those compare equal.
        if (sdkVer < Build.VERSION_CODES.M || (this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency)) {
            TextPaint textPaint = this.paint;
            TextPaint paint = textLayoutParams.paint;
            // The floats are compared with ==, so NaN never matches itself, and 0.0 matches -0.0.
            if (!(textPaint.getTextSize() == paint.getTextSize()))
            {
                // i works as a boolean; 0 means a mismatch has already been found.
                i = 0;
            }
            else {
                if (!(textPaint.getTextScaleX() == paint.getTextScaleX()))
                {
                    i = 0;
                }
                else {
                    if (!(textPaint.getTextSkewX() == paint.getTextSkewX()))
                    {
                        i = 0;
                    }
                    else if (sdkVer < Build.VERSION_CODES.LOLLIPOP || (textPaint.getLetterSpacing() == paint.getLetterSpacing() && TextUtils.equals(textPaint.getFontFeatureSettings(), paint.getFontFeatureSettings()) && textPaint.isElegantTextHeight() == paint.isElegantTextHeight())) {
                        // Below 21, letter spacing, font feature settings and elegant text height
                        // are skipped. Feature settings are compared null-safely.
                        if (!(textPaint.getFlags() == paint.getFlags()))
                        {
                            i = 0;
                        }
                        else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From N a whole locale list is compared; before that, a single
                                // locale.
                                i = ObjectUtils.equal(paint.getTextLocales(), textPaint.getTextLocales()) ? 1 : 0;
                            } else {
                                i = textPaint.getTextLocale().equals(paint.getTextLocale()) ? 1 : 0;
                            }
                            if (i != 0) {
                                // Reached only when the locales match; two null typefaces count as
                                // equal.
                                i = (textPaint.getTypeface() == null ? paint.getTypeface() == null : textPaint.getTypeface().equals(paint.getTypeface())) ? 1 : 0;
                            }
                        }
                    } else {
                        i = 0;
                    }
                }
            }
            if (i == 0) {
                return false;
            }
            // The direction heuristic is compared by reference, not with equals.
            return this.textDirection == textLayoutParams.textDirection;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the attributes equals checks at each level: N+ uses the locale list, 21 to 23 a
        // single locale, and below 21 drops letter spacing and elegant text height. Font feature
        // settings are left out, which still gives equal objects equal hashes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Hashes.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocales(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency)) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Hashes.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocale(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency)) : Hashes.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocale(), this.paint.getTypeface(), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + this.paint.getTextSize());
        sb.append(", textScaleX=" + this.paint.getTextScaleX());
        sb.append(", textSkewX=" + this.paint.getTextSkewX());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
            sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sb.append(", textLocale=" + this.paint.getTextLocales());
        } else {
            sb.append(", textLocale=" + this.paint.getTextLocale());
        }
        sb.append(", typeface=" + this.paint.getTypeface());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Font variation settings are printed from O, but equals and hashCode never compare
            // them.
            sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values from already-built params, so no builder checks run here.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
