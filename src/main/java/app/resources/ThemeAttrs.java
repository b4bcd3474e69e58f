/*
 * Holds one static, single-entry int array of attribute ids.
 */
package app.resources;

public abstract class ThemeAttrs {
    public static final int[] attrs = {2130904274};
}
