package kotlin.text;

import java.util.Collection;

/**
 * Represents a collection of captured groups in a single match of a regular expression.
 */
public interface d_2
extends Collection<MatchGroup>, f9.a {
    public MatchGroup get(int n);
}
