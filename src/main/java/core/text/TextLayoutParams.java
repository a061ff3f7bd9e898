/*
 * Holds the inputs that decide how a text paint lays out text and compares them by value, so two
 * parameter sets can be matched. Equality checks break strategy, hyphenation, the paint's size,
 * scale, skew, letter spacing, elegant height, font features, flags, locale, typeface and the
 * direction heuristic. hashCode hashes a subset of those same values, so equal objects hash equal.
 * Locale handling switches at API 24 between the locale list and the single locale.
 */
package core.text;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Paint, direction, break strategy and hyphenation used to lay out text, compared by value. */
public final class TextLayoutParams {

	public final int breakStrategy;
	public final TextDirectionHeuristic direction;
	public final TextPaint paint;
	public final int hyphenationFrequency;

	/** Creates a new TextLayoutParams instance. */
	public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
		if (Build.VERSION.SDK_INT >= 29) {
			new PrecomputedText.Params.Builder(paint)
				.setBreakStrategy(breakStrategy)
				.setHyphenationFrequency(hyphenationFrequency)
				.setTextDirection(direction).build();
		}
		this.paint = paint;
		this.direction = direction;
		this.breakStrategy = breakStrategy;
		this.hyphenationFrequency = hyphenationFrequency;
	}

	@Override public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof TextLayoutParams)) {
			return false;
		}
		var params = (TextLayoutParams) object;
		// The integer checks run first, before any paint getters are called.
		if ((breakStrategy != params.breakStrategy) || (hyphenationFrequency != params.hyphenationFrequency)) {
			return false;
		}
		// Paint attributes are compared one by one, so two distinct paint objects with matching
		// settings count as equal; font features go through TextUtils.equals, which treats two
		// nulls as a match.
		if (paint.getTextSize() != params.paint.getTextSize() ||
			paint.getTextScaleX() != params.paint.getTextScaleX() ||
			paint.getTextSkewX() != params.paint.getTextSkewX() ||
			paint.getLetterSpacing() != params.paint.getLetterSpacing() ||
			paint.isElegantTextHeight() != params.paint.isElegantTextHeight() ||
			!TextUtils.equals(paint.getFontFeatureSettings(), params.paint.getFontFeatureSettings()) ||
			paint.getFlags() != params.paint.getFlags()
		) return false;
		// From API 24 the whole locale list must match, compared tolerating null; older releases
		// compare the single locale and need it non-null on this side.
		if (Build.VERSION.SDK_INT >= 24) {
			LocaleList locales = paint.getTextLocales();
			if (!Intrinsics.areEqual(params.paint.getTextLocales(), locales)) return false;
		} else if (!paint.getTextLocale().equals(params.paint.getTextLocale())) {
			return false;
		}
		// Typefaces compare by equals, with two nulls counting as a match; only then does the
		// direction heuristic decide, compared by reference.
		if (paint.getTypeface() == null ? params.paint.getTypeface() == null : paint.getTypeface().equals(params.paint.getTypeface())) {
			return direction == params.direction;
		}
		return false;
	}

	@Override public int hashCode() {
		// Font feature settings are left out of the hash, which keeps the contract: equal objects
		// still produce equal hashes.
		if (Build.VERSION.SDK_INT >= 24) {
			return Objects.hash(paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(),
				paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(), paint.getTypeface(),
				paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency);
		}
		return Objects.hash(paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(),
			paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocale(), paint.getTypeface(),
			paint.isElegantTextHeight(), direction, breakStrategy, hyphenationFrequency);
	}

	/** Returns a dump of the fields as a single line string. */
	@Override public String toString() {
		var builder = new StringBuilder("{");
		builder.append("textSize=" + paint.getTextSize());
		builder.append(", textScaleX=" + paint.getTextScaleX());
		builder.append(", textSkewX=" + paint.getTextSkewX());
		builder.append(", letterSpacing=" + paint.getLetterSpacing());
		builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
		if (Build.VERSION.SDK_INT >= 24) {
			builder.append(", textLocale=" + paint.getTextLocales());
		} else {
			builder.append(", textLocale=" + paint.getTextLocale());
		}
		builder.append(", typeface=" + paint.getTypeface());
		if (Build.VERSION.SDK_INT >= 26) {
			builder.append(", variationSettings=" + paint.getFontVariationSettings());
		}
		builder.append(", textDir=" + direction);
		builder.append(", breakStrategy=" + breakStrategy);
		builder.append(", hyphenationFrequency=" + hyphenationFrequency);
		builder.append("}");
		return builder.toString();
	}

	/**
	 * Copies the four values from an existing PrecomputedText.Params; that class exists only from
	 * API 28, so this constructor must not be reached on older releases.
	 */
	public TextLayoutParams(PrecomputedText.Params params) {
		paint = params.getTextPaint();
		direction = params.getTextDirection();
		breakStrategy = params.getBreakStrategy();
		hyphenationFrequency = params.getHyphenationFrequency();
	}

}
