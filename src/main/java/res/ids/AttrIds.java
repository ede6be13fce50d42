/*
 * Holds two integer attribute resource identifiers as compile-time constants.
 */
package res.ids;

public abstract class AttrIds {
    public static final int attrIdPrimary = 2130771988;
    public static final int attrIdSecondary = 2130771989;
}
