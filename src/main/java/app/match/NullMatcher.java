/*
 * Provides a matcher that rejects every element, together with a factory that ignores its
 * arguments. The factory and the matcher are both static single instances created when the class
 * loads, so every createMatcher call returns the same object whatever model or flag it receives.
 */
package app.match;

import app.matching.MatchModel;

public class NullMatcher implements Matcher2
{
    private static final MatcherFactory FACTORY = new NullMatcherFactory();
    
    /**
     * Package-visible, so other code in app.match can reuse this instance without going through
     * the factory.
     */
    static final NullMatcher INSTANCE = new NullMatcher();
    

    /**
     * Get this class's factory Instance
     */
    public static MatcherFactory getFactory()
    {
        return FACTORY;
    }
    
    /**
     * Never matches
     */
    @Override
    public boolean matches(Object next, Matcher2.MatchTarget matchTarget)
    {
        return false;
    }
    
    /**
     * Factory of this matcher
     */
    public static class NullMatcherFactory implements MatcherFactory
    {
        /**
         * Always returns the shared instance
         */
        @Override
        public Matcher2 createMatcher(MatchModel aMatch, boolean isRouteComplete)
        {
            return INSTANCE;
        }
    }
}
