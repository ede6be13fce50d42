package app.match;

/**
 * Strategy for deciding whether an element matches.
 */
public interface Matcher2
{
    /**
     * Marker type for the target passed to {@link #matches}.
     */
    interface MatchTarget { }

    /**
     * Predicate as to whether this matcher accepts the given element.
     * 
     * @param nextPathElement Element to test.
     * @param matchTarget Current match target.
     * @return true if the matcher accepts entry.
     */
    boolean matches(Object nextPathElement, MatchTarget matchTarget);
}
