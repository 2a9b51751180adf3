/*
 * Declares the bidding contract. A suspending getServerParams yields either a load error or the
 * params for the bid request; RenlaRixAdapter hands out an implementation.
 */
package com.drabenex.xmediator.core.domain.prebid.adapters

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse

/** A network that takes part in server-side bidding: it gives the params sent with the bid request. */
interface ServerBidderAdapter {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getServerParams(): Either<AdapterLoadError, ServerBidderAdapterResponse>
}
