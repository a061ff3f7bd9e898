/*
 * Ten named colours, RED through MAGENTA, as plain constants with no attached data.
 */
package app.listeners;

public enum ColorName {
    RED, ORANGE, YELLOW, YELLOW_GREEN, GREEN, BLUE_GREEN, CYAN, ULTRAMARINE, VIOLET, MAGENTA
}
