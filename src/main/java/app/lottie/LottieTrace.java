/*
 * Times nested sections on top of AndroidX TraceCompat, storing names and start times in static
 * arrays indexed by the current depth. endSection pops the top section, checks its name against
 * the one given and returns the elapsed milliseconds.
 */
package app.lottie;

import androidx.core.os.TraceCompat;

public abstract class LottieTrace {
	private static final int MAX_DEPTH = 20;
	private static String[] sectionNames;
	private static long[] sectionStartTimes;
	private static int depth = 0;
	private static int skippedDepth = 0;
	private static boolean tracing;
	public static boolean enabled;

	/**
	 * Trace section by given name
	 */
	public static void beginSection(String sectionName) {
		if (!tracing) {
			return;
		}
		// Past MAX_DEPTH, sections are only counted; endSection consumes those counts first,
		// returning 0 without touching the stack.
		if (depth == MAX_DEPTH) {
			skippedDepth++;
			return;
		}
		sectionNames[depth] = sectionName;
		sectionStartTimes[depth] = System.nanoTime();
		TraceCompat.beginSection(sectionName);
		depth++;
	}

	/**
	 * End section
	 */
	public static float endSection(String sectionName) {
		if (skippedDepth > 0) {
			skippedDepth--;
			return 0;
		}
		if (!tracing) {
			return 0;
		}
		depth--;
		if (depth == -1) {
			throw new IllegalStateException("Can't end trace section. There are none.");
		}
		if (!sectionName.equals(sectionNames[depth])) {
			throw new IllegalStateException("Unbalanced trace call " + sectionName + ". Expected " + sectionNames[depth] + ".");
		}
		TraceCompat.endSection();
		long duration = System.nanoTime() - sectionStartTimes[depth];
		// Converts nanoseconds to milliseconds, e.g. 2,500,000 ns returns 2.5.
		return duration / 1000000f;
	}
}
