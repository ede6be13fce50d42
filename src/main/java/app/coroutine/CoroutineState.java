/*
 * Three constants in a fixed order; a static field is built once from values().
 */
package app.coroutine;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final Y8.a entries = Y8.b_2.a(values());

}
