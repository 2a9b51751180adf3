/*
 * Maps a placement start to onAdOpened followed by onVideoStart on the rewarded callback; both are
 * skipped while that callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class RewardedOpenedAction(
    private val rewarded: DraraTixCustomEventRewarded
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        rewarded.rewardedAdCallback?.onAdOpened()
        rewarded.rewardedAdCallback?.onVideoStart()
    }
}
