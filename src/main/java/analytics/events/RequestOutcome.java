/*
 * Four plain enum constants classifying how a request ended.
 */
package analytics.events;

public enum RequestOutcome {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR,
}
