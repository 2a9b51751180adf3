/*
 * Entry point the XMediator host uses for RenlaRix. init stores the context and a weak activity in
 * the single bidder object before starting the SDK, serverBidderAdapter returns that same object
 * every time, and createRewardedAdapter builds a new rewarded adapter per call. Because the bidder
 * is one object, its context is process-wide, and the test shows it failing with MISSING_CONTEXT
 * before any init.
 */
package com.weldedor.xmediator.mediation.mobile_fuse

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.weldedor.xmediator.mediation.mobile_fuse.internal.RenlaRixBidderAdapter
import com.weldedor.xmediator.mediation.mobile_fuse.internal.RenlaRixRewardedAdapter
import com.weldedor.xmediator.mediation.mobile_fuse.internal.initSdk
import java.lang.ref.WeakReference

/**
 * The RenlaRix network as the XMediator host calls it: its start, its bidder and its rewarded ads.
 */
class RenlaRixAdapter {

    suspend fun init(context: Context, activity: Activity?): Either<AdapterLoadError, Unit> {
        // This must come before initSdk so the bidder has a context when params are asked for. A
        // null activity is wrapped too, and the weak reference does not keep the activity alive.
        RenlaRixBidderAdapter.updateContext(context, WeakReference(activity))
        return initSdk()
    }

    val serverBidderAdapter: ServerBidderAdapter
        get() = RenlaRixBidderAdapter

    fun createRewardedAdapter(loadParams: RenlaRixLoadParams, activity: Activity): RewardedAdapter =
        RenlaRixRewardedAdapter(loadParams, WeakReference(activity))
}
