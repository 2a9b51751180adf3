/*
 * Supplies the RenlaRix bidding token as server bidder parameters and reuses one cached token
 * until the SDK privacy preferences or test mode change. updateContext stores the context that
 * token generation needs, so it has to run before a token is requested. On a cache miss,
 * getServerParams calls requestBiddingToken, which suspends while generateToken asks the SDK
 * provider, and TokenCallback resumes the caller with the answer.
 */
package com.weldedor.xmediator.mediation.mobile_fuse.internal

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.core.value
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixSettings
import com.renlarix.sdk.internal.RenlaRixBiddingTokenProvider
import com.renlarix.sdk.internal.RenlaRixBiddingTokenRequest
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

/**
 * As an object, it shares its stored context and cache with every caller and keeps them between
 * calls.
 */
internal object RenlaRixBidderAdapter : ServerBidderAdapter {

    private var context: Context? = null
    /**
     * Used in preference to context while its activity is alive; the weak reference lets a
     * finished screen be collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var cachedResponse: ServerBidderAdapterResponse? = null
    /**
     * The request the cached response was made for, compared with == against the current settings
     * to decide whether the cache still applies.
     */
    private var cachedRequest: RenlaRixBiddingTokenRequest? = null

    fun updateContext(context: Context, activityRef: WeakReference<Activity>) {
        XMediatorLogger.debug(Category.renlaRix) { updatingContextMessage() }
        this.context = context
        this.activityRef = activityRef
    }

    override suspend fun getServerParams(): Either<AdapterLoadError, ServerBidderAdapterResponse> {
        XMediatorLogger.debug(Category.renlaRix) { gettingParamsMessage() }

        // Return the cached token while the privacy preferences and test mode it was made with hold
        val request = RenlaRixBiddingTokenRequest(RenlaRix.getPrivacyPreferences(), RenlaRixSettings.isTestMode())
        // With preferences and test mode unchanged since the last fetch, the stored response comes
        // back at once and the SDK is not called.
        cachedResponse?.takeIf { cachedRequest == request }?.let {
            XMediatorLogger.debug(Category.renlaRix) { cachedTokenMessage(it) }
            return success(it)
        }

        // A change to either setting makes the SDK generate a new token, which replaces the cache.
        return requestBiddingToken().also {
            // Both fields are overwritten together after every fresh request, so the pair always
            // comes from the same call.
            cachedResponse = it.value
            cachedRequest = request
        }
    }

    private suspend fun requestBiddingToken(): Either<AdapterLoadError, ServerBidderAdapterResponse> =
        wrapCallback(coroutineContext, ::generateToken)

    private fun generateToken(
        continuation: SafeContinuation<Either<AdapterLoadError, ServerBidderAdapterResponse>>,
    ) {
        XMediatorLogger.debug(Category.renlaRix) { generatingTokenMessage() }

        // Built again here from the current settings, separately from the request that
        // getServerParams caches.
        val request = RenlaRixBiddingTokenRequest(
            privacyPreferences = RenlaRix.getPrivacyPreferences(),
            testModeEnabled = RenlaRixSettings.isTestMode()
        )

        // Use stored activity if available, otherwise fall back to the stored context
        val ctx = activityRef?.get() ?: context
        // If neither an activity nor a context is available, the caller is resumed with a failed
        // request instead of waiting on the SDK.
        if (ctx == null) {
            continuation.resume(error(AdapterLoadError.RequestFailed(errorMessage = "MISSING_CONTEXT")))
            return
        }

        RenlaRixBiddingTokenProvider.getToken(request, ctx, TokenCallback(continuation))
    }

    private fun updatingContextMessage() = "Updating context"

    private fun gettingParamsMessage() = "Getting server params"

    private fun generatingTokenMessage() = "Generating bidding token"

    private fun cachedTokenMessage(response: ServerBidderAdapterResponse) =
        "Using cached token: ${response.serverParams["buyer_uid"]}"
}
