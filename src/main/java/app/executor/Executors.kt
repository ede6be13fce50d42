/*
 * Pairs two executors, one named state and one named main.
 */
package app.executor

data class Executors(val state: Executor2, val main: Executor2)
