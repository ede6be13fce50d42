package app.auth3;

import Y8.b_2;

public enum SignInOption {
    NONE,
    SIGN_IN,
    CREATE_ACCOUNT,
    GUEST;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final Y8.a entries = b_2.a(values());
}
