/*
 * Orders Google sign-in Scope objects by their scope URI strings using String.compareTo, so a
 * scope "email" sorts before "profile". One shared instance is exposed, and the constructor is
 * private.
 */
package app.auth2;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeOrderComparator implements Comparator {

    public static final ScopeOrderComparator INSTANCE = new ScopeOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Arguments arrive as raw Objects, so anything that is not a Scope fails here with
        // ClassCastException.
        Scope scopeFirst = (Scope) first;
        Scope scopeSecond = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scopeFirst.getScopeUri().compareTo(scopeSecond.getScopeUri());
    }

    private ScopeOrderComparator() {
    }
}
