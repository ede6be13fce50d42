/*
 * Turns throwables from network calls into domain exceptions. from() branches on the HTTP status
 * code for Retrofit HttpExceptions, on timeouts and unknown hosts, and passes silent and offline
 * exceptions through unchanged. Anything else becomes a GenericException. For 400 and 500 the
 * error body is parsed with Gson and handed to the injected mappers; for 503 and unlisted codes,
 * createErrorMessage pulls a message from it. Each branch reads the body at most once, and
 * timeouts and unknown hosts also post a NoInternetEvent on RxBus.
 */
package com.obvovik.core.data.error

import timber.log.Timber
import com.obvovik.core.data.api.offline.OfflineException
import com.obvovik.core.data.mapper.ApiInternalServerErrorMapper
import com.obvovik.core.data.mapper.ApiValidationErrorMapper
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ExternalAuthInvalid
import com.obvovik.core.domain.errors.ForbiddenException
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.errors.InternalServerException
import com.obvovik.core.domain.errors.NoServerConnectionException
import com.obvovik.core.domain.errors.NotFoundException
import com.obvovik.core.domain.errors.ServerTimeoutException
import com.obvovik.core.domain.errors.SilentException
import com.obvovik.core.domain.errors.UnauthorizedException
import com.obvovik.core.util.bus.NoInternetEvent
import com.obvovik.core.util.bus.RxBus
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DataErrorMapper(
    private val gson: Gson,
    private val apiValidationErrorMapper: ApiValidationErrorMapper,
    private val apiInternalServerErrorMapper: ApiInternalServerErrorMapper,
) {
    /**
     * Returns the messageKey when it is not blank, otherwise details, otherwise the parsed
     * object's toString. For example, {"messageKey":"","details":"Seat taken"} gives "Seat taken".
     * A missing body gives null, and so does any failure while reading or parsing.
     */
    private fun createErrorMessage(body: ResponseBody?): String? =
        if (body == null) {
            null
        } else {
            try {
                transform(body.string()).let { apiError ->
                    if (apiError.messageKey.isNullOrBlank()) {
                        apiError.details ?: apiError.toString()
                    } else {
                        apiError.messageKey
                    }
                }
            } catch (exception: Exception) {
                // Any exception from body.string() or Gson lands here, so callers fall back to the
                // throwable's own message.
                Timber.e("Parse retrofit http exception error")
                null
            }
        }

    /**
     * Transform a typical JSON error response into an ApiRetrofitError object
     */
    private fun transform(result: String?): ApiRetrofitError {
        return gson.fromJson(result, ApiRetrofitError::class.java)
    }

    /**
     * actionThrowable is the throwable's cause if it has one, else the throwable itself, and it
     * becomes the cause of every wrapped result. message falls back to toString when the throwable
     * has no message.
     */
    fun from(throwable: Throwable): Throwable {
        val actionThrowable = throwable.cause ?: throwable
        val message = throwable.message ?: throwable.toString()
        return when (throwable) {
            is HttpException -> {
                // response() and errorBody() may both be null; each branch below copes with a null
                // body.
                val body = throwable.response()?.errorBody()
                when (throwable.code()) {
                    HTTP_BAD_REQUEST -> {
                        // Read once into a string because the body cannot be read again; the later
                        // name checks reuse it. A null body becomes "", for which Gson returns
                        // null; that and a body that is not JSON give an empty error.
                        val bodyNotNull = body?.string() ?: ""
                        val apiValidationError = try {
                            gson.fromJson<ApiValidationError>(
                                bodyNotNull,
                                object : TypeToken<ApiValidationError>() {}.type,
                            )
                        } catch (exception: JsonParseException) {
                            Timber.e("Parse retrofit http exception error")
                            null
                        } ?: ApiValidationError()
                        val error = apiValidationErrorMapper
                            .convertApiValidationErrorToValidationError(apiValidationError)
                        // The name checks search the raw body text, not parsed fields, so either
                        // key appearing anywhere turns the same parsed error into
                        // ExternalAuthInvalid. For example, a body whose messageKey is
                        // "LAST_NAME_IS_INVALID" gives ExternalAuthInvalid; any other 400 gives
                        // BadRequestException.
                        if (bodyNotNull.contains(FIRST_NAME_IS_INVALID) ||
                            bodyNotNull.contains(LAST_NAME_IS_INVALID)
                        ) {
                            ExternalAuthInvalid(error, message, actionThrowable)
                        } else {
                            BadRequestException(error, message, actionThrowable)
                        }
                    }

                    HTTP_UNAUTHORIZED -> {
                        UnauthorizedException(message, actionThrowable)
                    }

                    HTTP_FORBIDDEN -> {
                        ForbiddenException(message, actionThrowable)
                    }

                    HTTP_NOT_FOUND -> {
                        NotFoundException(message, actionThrowable)
                    }

                    HTTP_INTERNAL_ERROR -> {
                        // This is the same one-shot read as the 400 branch. An empty or malformed
                        // body yields an all-null ApiInternalServerError before mapping.
                        val bodyNotNull = body?.string() ?: ""
                        val apiInternalError = try {
                            gson.fromJson<ApiInternalServerError>(
                                bodyNotNull,
                                object : TypeToken<ApiInternalServerError>() {}.type,
                            )
                        } catch (exception: JsonParseException) {
                            Timber.e("Parse retrofit http exception error")
                            null
                        } ?: ApiInternalServerError()
                        val error = apiInternalServerErrorMapper
                            .convertApiInternalServiceErrorToInternalServiceError(apiInternalError)
                        InternalServerException(error, message, actionThrowable)
                    }

                    HTTP_UNAVAILABLE -> {
                        // createErrorMessage consumes the body here; with no usable message, the
                        // throwable's own message is used.
                        NoServerConnectionException(
                            createErrorMessage(body) ?: message,
                            actionThrowable,
                        )
                    }

                    else -> {
                        // This covers every code not listed above, such as 409 or 502.
                        val errorMessage = createErrorMessage(body) ?: message
                        GenericException(errorMessage, actionThrowable)
                    }
                }
            }

            is SocketTimeoutException -> {
                // The posted event carries the same instance that is returned, and the post
                // happens before the return.
                ServerTimeoutException(message, actionThrowable).also {
                    RxBus.post(NoInternetEvent(it))
                }
            }

            is UnknownHostException -> {
                // This maps to the same type as the 503 branch, but unlike that branch it also
                // posts a NoInternetEvent.
                NoServerConnectionException(message, actionThrowable).also {
                    RxBus.post(NoInternetEvent(it))
                }
            }

            is SilentException, is OfflineException -> {
                // These are returned as they are, without wrapping, and no event is posted.
                throwable
            }

            else -> {
                // The cause is actionThrowable, so a wrapper's inner cause is kept in place of the
                // wrapper itself.
                GenericException(message = message, cause = actionThrowable)
            }
        }
    }

    companion object {
        /**
         * These substrings are searched for in the raw 400 response bodies.
         */
        private const val FIRST_NAME_IS_INVALID = "FIRST_NAME_IS_INVALID"
        private const val LAST_NAME_IS_INVALID = "LAST_NAME_IS_INVALID"
    }
}
