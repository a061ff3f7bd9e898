/*
 * Holds one public static int array, shared and writable by any caller.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903768, 2130904093, 2130904160, 2130904171};
}
