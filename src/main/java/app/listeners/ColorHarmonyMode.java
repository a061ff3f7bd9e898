/*
 * Seven colour-harmony choices as plain constants; none carries a value or method.
 */
package app.listeners;

public enum ColorHarmonyMode {
    complementary, analogous, triad, splitComplementary, tetradic, square, abstractMode
}
