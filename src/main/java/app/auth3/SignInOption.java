/*
 * Four sign-in choices, NONE first; entries wraps values() once at class load.
 */
package app.auth3;

import kotlin.enums.EnumEntriesKt;

public enum SignInOption {
    NONE,
    SIGN_IN,
    CREATE_ACCOUNT,
    GUEST;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
