package app.match;

import app.matching.MatchModel;

/**
 * Implementations may ignore both arguments; NullMatcherFactory returns one shared matcher
 * whatever is passed.
 */
public interface MatcherFactory
{
    /**
     * Creates a matcher for the given model.
     * 
     * @param aMatch Model to create the matcher for.
     * @param isRouteComplete Flag handed to the factory.
     * @return Matcher for application logic.
     */
    Matcher2 createMatcher(MatchModel aMatch, boolean isRouteComplete);
}
