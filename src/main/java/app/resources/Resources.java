/*
 * Holds a single compile-time theme resource ID constant.
 */
package app.resources;

public abstract class Resources {
	public static final int themeResId = 2132018522;
}
