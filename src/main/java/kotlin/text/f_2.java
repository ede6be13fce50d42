/*
 * Turns java.util.regex matchers into MatchResult values and match offsets into IntRange values.
 * Each public method a to d only forwards to a private method e to h.
 */
package kotlin.text;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

public abstract class f_2 {
    public static final MatchResult a(Matcher matcher, int n, CharSequence charSequence) {
            return e(matcher, n, charSequence);
        }
    public static final MatchResult b(Matcher matcher, CharSequence charSequence) {
            return f(matcher, charSequence);
        }
    public static final IntRange c(java.util.regex.MatchResult matchResult) {
            return g(matchResult);
        }
    public static final IntRange d(java.util.regex.MatchResult matchResult, int n) {
            return h(matchResult, n);
       }
    private static final MatchResult e(Matcher matcher, int n, CharSequence charSequence) {
            // find(n) resets the matcher and searches from index n, returning null if no match is
            // found. A negative n or one past the input length makes find throw
            // IndexOutOfBoundsException.
            return !matcher.find(n) ? null : new e_2(matcher, charSequence);
        }
    private static final MatchResult f(Matcher matcher, CharSequence charSequence) {
            // Requires the whole region to match; a partial match yields null.
            return !matcher.matches() ? null : new e_2(matcher, charSequence);
        }
    private static final IntRange g(java.util.regex.MatchResult matchResult) {
            return i9.j_2.l(matchResult.start(), matchResult.end());
        }
    private static final IntRange h(java.util.regex.MatchResult matchResult, int n) {
            // For a group that took no part in the match, start(n) and end(n) both return -1, and
            // those values are passed on unchanged.
            return i9.j_2.l(matchResult.start(n), matchResult.end(n));
       }
}
