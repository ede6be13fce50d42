/*
 * Decides whether an attempt count allows a retry under a limit, and computes the delay for each
 * attempt.
 */
package app.http;

public interface RetryPolicy {
    boolean shouldRetry(int count, int maxRetries);
    double computeDelay(int count);
}
