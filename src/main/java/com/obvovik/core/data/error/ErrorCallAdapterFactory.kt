/*
 * Wraps Retrofit's RxJava2 call adapters so failures of Completable, Single, Maybe, Flowable and
 * Observable calls pass through DataErrorMapper before reaching subscribers. The factory gets the
 * adapter from the RxJava2 factory and hands it to RxCallAdapter. RxCallAdapter adapts the call as
 * usual, then replaces each error signal with the mapped error. If a request's tag equals
 * SILENT_ERROR_REQUEST_TAG, its error is first wrapped in SilentException.
 */
package com.obvovik.core.data.error

import com.obvovik.core.domain.errors.SilentException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ErrorCallAdapterFactory(
        private val originalAdapterFactory: RxJava2CallAdapterFactory,
        private val dataErrorMapper: DataErrorMapper
) : CallAdapter.Factory() {
    override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *> {
        // The wrapped adapter may be null. RxCallAdapter then adapts to null and reports a null
        // response type.
        return RxCallAdapter(originalAdapterFactory.get(returnType, annotations, retrofit), dataErrorMapper)
    }

    class RxCallAdapter<RESPONSE, TYPE>(
            private val originalAdapter: CallAdapter<RESPONSE, TYPE>?,
            private val dataErrorMapper: DataErrorMapper
    ) : CallAdapter<RESPONSE, TYPE> {
        companion object {
            const val SILENT_ERROR_REQUEST_TAG = "SILENT_ERROR_REQUEST_TAG"
        }

        /**
         * A null localizedMessage becomes an empty string, and the original throwable stays
         * attached as the cause.
         */
        private fun getSilent(e: Throwable): SilentException {
            return SilentException(e.localizedMessage ?: "", e)
        }

        private fun resolveSilent(e: Throwable, isSilent: Boolean) = if (isSilent) {
            getSilent(e)
        } else {
            e
        }

        override fun adapt(originalCall: Call<RESPONSE>): TYPE? {
            // Without a wrapped adapter, there is nothing to decorate, so the call adapts to null.
            val originalAdapter = originalAdapter ?: return null
            val adaptedObservable = originalAdapter.adapt(originalCall)
            // Requests tagged with SILENT_ERROR_REQUEST_TAG report their errors as SilentException
            val isSilent = originalCall.request().tag() == SILENT_ERROR_REQUEST_TAG

            // The branch is chosen by the runtime type of the adapted stream. For example, a
            // silent Single that fails with an IOException emits
            // dataErrorMapper.from(SilentException(IOException)). Any other type throws
            // RuntimeException.
            return when (adaptedObservable) {
                is Completable -> adaptedObservable.onErrorResumeNext(Function { e -> Completable.error(dataErrorMapper.from(resolveSilent(e, isSilent))) }) as TYPE
                is Single<*> -> adaptedObservable.onErrorResumeNext(Function { e -> Single.error(dataErrorMapper.from(resolveSilent(e, isSilent))) }) as TYPE
                is Maybe<*> -> adaptedObservable.onErrorResumeNext(Function { e -> Maybe.error(dataErrorMapper.from(resolveSilent(e, isSilent))) }) as TYPE
                is Flowable<*> -> adaptedObservable.onErrorResumeNext(Function { e -> Flowable.error(dataErrorMapper.from(resolveSilent(e, isSilent))) }) as TYPE
                is Observable<*> -> adaptedObservable.onErrorResumeNext(Function { e -> Observable.error(dataErrorMapper.from(resolveSilent(e, isSilent))) }) as TYPE
                else -> throw RuntimeException("Rx type not supported: ${originalAdapter::class}")
            }
        }

        /**
         * Delegates to the wrapped adapter. The result is null when there is none.
         */
        override fun responseType(): Type? = originalAdapter?.responseType()
    }
}
