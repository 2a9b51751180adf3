/*
 * Bridges the SDK's token callback into the suspended server-params request. There is no failure
 * path here: every token resumes the request with success. Because the continuation is a
 * SafeContinuation, a token delivered after the first resume is dropped.
 */
package com.weldedor.xmediator.mediation.mobile_fuse.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.renlarix.sdk.internal.RenlaRixBiddingTokenCallback

/**
 * Resumes the server-params request with the generated token as buyer_uid.
 */
internal class TokenCallback(
    private val continuation: SafeContinuation<Either<AdapterLoadError, ServerBidderAdapterResponse>>,
) : RenlaRixBiddingTokenCallback {
    override fun onTokenGenerated(token: String) {
        // The response map holds this single entry; the RenlaRix test reads the token back from
        // the buyer_uid key.
        continuation.resume(success(ServerBidderAdapterResponse(mapOf("buyer_uid" to token))))
    }
}
