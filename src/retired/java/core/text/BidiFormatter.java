/*
 * Bidi helpers that find a text's entry and exit direction and wrap text for a left-to-right or
 * right-to-left context. Both scanners walk a BidiScanner while tracking embedding depth, forward
 * for entry and backward for exit. unicodeWrap combines their results with the text's estimated
 * direction to choose an opening mark, an optional embedding and a closing mark. LTR and RTL are
 * the shared instances for the two contexts.
 */
package core.text;

import android.text.SpannableStringBuilder;

/** Wraps text with directional marks and embeddings for a left-to-right or right-to-left context. */
public final class BidiFormatter {

	public static final BidiFormatter LTR, RTL;

	/** Unicode "Left-To-Right Mark" (LRM) character. */
	public static final String LRM = Character.toString('\u200E');

	/** Unicode "Right-To-Left Mark" (RLM) character. */
	public static final String RLM = Character.toString('\u200F');

	public final boolean isRtl;

	public BidiFormatter(boolean rtl) {
		var ltrHeuristic = TextDirectionHeuristics.LTR;
		isRtl = rtl;
	}

	static {
		var localeHeuristic = TextDirectionHeuristics.LOCALE_LTR;
		LTR = new BidiFormatter(false);
		RTL = new BidiFormatter(true);
	}

	/** Returns the direction of the first strong character outside any embedding: -1 left-to-right, 1 right-to-left, 0 none. */
	public static int getEntryDirection(CharSequence sequence) {
		// Walks forward tracking depth: codes 14 and 15 open a level with direction -1, 16 and 17
		// open one with direction 1, 18 closes one, and 9 is skipped. At depth 0, code 0 returns
		// -1 and code 1 or 2 returns 1; any other character stores the current depth in
		// firstLevel, which ends the loop once it is inside an embedding.
		BidiScanner scanner = new BidiScanner(sequence);
		scanner.charIndex = 0;
		int firstLevel = 0;
		int levelDirection = 0;
		int level = 0;
		while (true) {
			int index = scanner.charIndex;
			if (index >= scanner.length || firstLevel != 0) {
				break;
			}
			CharSequence text = scanner.text;
			byte directionality;
			if (Character.isHighSurrogate(scanner.lastChar = text.charAt(index))) {
				int codePoint = Character.codePointAt(text, scanner.charIndex);
				int current = scanner.charIndex;
				scanner.charIndex = Character.charCount(codePoint) + current;
				directionality = Character.getDirectionality(codePoint);
			} else {
				scanner.charIndex++;
				char ch = scanner.lastChar;
				// Characters below U+0700 are looked up in BidiScanner's cached table instead of
				// the library call.
				if (ch < '\u0700') {
					directionality = BidiScanner.DIR_TYPE_CACHE[ch];
				} else {
					directionality = Character.getDirectionality(ch);
				}
			}
			if (directionality != 0) {
				if (directionality != 1 && directionality != 2) {
					if (directionality == 9) {
						continue;
					}
					switch (directionality) {
						case 14:
						case 15:
							level++;
							levelDirection = -1;
							continue;
						case 16:
						case 17:
							level++;
							levelDirection = 1;
							continue;
						case 18:
							level--;
							levelDirection = 0;
							continue;
						default:
							break;
					}
				} else if (level == 0) {
					return 1;
				}
			} else if (level == 0) {
				return -1;
			}
			firstLevel = level;
		}
		// Example: for RLE then 'x', the RLE opens level 1 with direction 1, 'x' stops the loop at
		// depth 1, and 1 is returned. The backward walk runs only when the last code seen closed a
		// level.
		if (firstLevel != 0) {
			if (levelDirection != 0) {
				return levelDirection;
			}
			while (scanner.charIndex > 0) {
				switch (scanner.dirTypeBackward()) {
					case 14:
					case 15:
						if (firstLevel == level) {
							return -1;
						}
						break;
					case 16:
					case 17:
						if (firstLevel == level) {
							return 1;
						}
						break;
					case 18:
						level++;
						continue;
					default:
						continue;
				}
				level--;
			}
		}
		return 0;
	}

	/** Returns the direction of the last strong character, scanning backwards: -1 left-to-right, 1 right-to-left, 0 none. */
	public static int getExitDirection(CharSequence sequence) {
		BidiScanner scanner = new BidiScanner(sequence);
		// Starts at the end; level counts closing codes seen, and lastLevel holds the depth of the
		// nearest non-embedding character, reset each time the walk jumps back to scan. Example:
		// for RLE, 'a', PDF, the PDF raises level to 1, 'a' sets lastLevel to 1, and the RLE then
		// matches and returns 1.
		scanner.charIndex = scanner.length;
		int level = 0;
		scan: while (true) {
			int lastLevel = level;
			while (scanner.charIndex > 0) {
				byte directionality = scanner.dirTypeBackward();
				if (directionality != 0) {
					if (directionality != 1 && directionality != 2) {
						if (directionality != 9) {
							switch (directionality) {
								case 14:
								case 15:
									if (lastLevel == level) {
										return -1;
									}
									break;
								case 16:
								case 17:
									if (lastLevel == level) {
										return 1;
									}
									break;
								case 18:
									level++;
									continue;
								default:
									if (lastLevel == 0) {
										continue scan;
									}
									continue;
							}
							level--;
						}
						continue;
					}
					if (level != 0) {
						if (lastLevel == 0) {
							continue scan;
						}
						continue;
					}
					return 1;
				}
				if (level == 0) {
					return -1;
				}
				if (lastLevel == 0) {
					continue scan;
				}
			}
			return 0;
		}
	}

	public final SpannableStringBuilder unicodeWrap(CharSequence input) {
		var heuristic = TextDirectionHeuristics.LOCALE_LTR;
		if (input == null) return null;
		var isRtlText = heuristic.isRtl(input, input.length());
		var result = new SpannableStringBuilder();
		var isPrefixRtl = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
			.isRtl(input, input.length());
		String suffix = "";
		// The opening mark is LRM in a left-to-right context or RLM in a right-to-left one, added
		// only when the heuristic result or the entry direction disagrees with that context.
		result.append(!isRtl && (isPrefixRtl || getEntryDirection(input) == 1) ? LRM
			: isRtl && (!isPrefixRtl || getEntryDirection(input) == -1) ? RLM : "");
		// Text whose estimated direction differs from the context is wrapped in an embedding that
		// PDF closes.
		if (isRtlText != isRtl) {
			result.append(isRtlText ? (char) 0x202B : (char) 0x202A); // RLE || LRE
			result.append(input);
			result.append((char) 0x202C); // PDF
		} else {
			result.append(input);
		}
		var isSuffixRtl = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
			.isRtl(input, input.length());
		if (!isRtl && (isSuffixRtl || getExitDirection(input) == 1)) {
			suffix = LRM;
		} else if (isRtl && (!isSuffixRtl || getExitDirection(input) == -1)) {
			suffix = RLM;
		}
		result.append(suffix);
		return result;
	}

}
