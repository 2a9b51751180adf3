/*
 * Maps a placement close to onVideoComplete followed by onAdClosed on the rewarded callback; both
 * are skipped while that callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class RewardedCompleteAction(
    private val rewarded: DraraTixCustomEventRewarded
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        rewarded.rewardedAdCallback?.onVideoComplete()
        rewarded.rewardedAdCallback?.onAdClosed()
    }
}
