/*
 * Eight palette kinds as plain constants, with no attached data or methods.
 */
package app.listeners;

public enum PaletteType {
    WINTER, SPRING, AUTUMN, SUMMER, MATERIAL, HTML, GRAY10, GRAY5
}
