/*
 * Outcome of an operation; an Error keeps its data alongside the throwable.
 */
package util

sealed class OperationResult {

    data class Success(val data: Any) : OperationResult()
    data class Error(val data: Any, val error: Throwable) : OperationResult()

}
