/*
 * Collects bidding results that arrive as an Either nested inside a successful Either. For a
 * successful outer value it records a telemetry bid response action with the repository's current
 * bidResponse, then routes the inner result to the success or error callback.
 */
package com.renlarix.sdk.internal.repository

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.rx.FlowCollector

class BiddingResultCollector<T>(
    private val repository: BiddingAdRepository,
    private val errorCallback: (Any?) -> Unit,
    private val successCallback: (Any?) -> Unit
): FlowCollector<Either<T>> {

    /**
     * An outer ErrorResult goes straight to the error callback.
     */
    override fun emit(value: Either<T>) {
        if (value is SuccessResult) {
            // The cast throws if a success carries anything but an Either.
            val result = value.value as Either<*>
            repository.addTelemetryBidResponseAction(
                null,
                result,
                repository.bidResponse
            )

            when (result) {
                is SuccessResult -> successCallback.invoke(result.value)

                is ErrorResult -> errorCallback.invoke(result.value)
            }
        } else if (value is ErrorResult) {
            errorCallback.invoke(value.value)
        }
    }
}
