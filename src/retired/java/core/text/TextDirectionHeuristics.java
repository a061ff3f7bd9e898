/*
 * Four shared DirectionHeuristic constants: LTR and RTL built with no algorithm, and LOCALE_LTR
 * and LOCALE_RTL sharing DirectionAlgorithm.INSTANCE, each pair differing only in its boolean
 * flag.
 */
package core.text;

import bidi.DirectionHeuristic;

public abstract class TextDirectionHeuristics {

	public static final DirectionHeuristic
		LTR = new DirectionHeuristic((DirectionAlgorithm) null, false),
		RTL = new DirectionHeuristic((DirectionAlgorithm) null, true);

	public static final DirectionHeuristic LOCALE_LTR;

	public static final DirectionHeuristic LOCALE_RTL;

	static {
		var algorithm = DirectionAlgorithm.INSTANCE;
		LOCALE_LTR = new DirectionHeuristic(algorithm, false);
		LOCALE_RTL = new DirectionHeuristic(algorithm, true);
	}

}
