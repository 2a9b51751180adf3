/*
 * Passes the placement's reward name and amount unchanged to onUserEarnedReward, skipped while the
 * rewarded callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class RewardedEarnedAction(
    private val rewarded: DraraTixCustomEventRewarded
) : ((Placement, String, Int) -> Unit) {

    override fun invoke(placement: Placement, rewardName: String, amount: Int) {
        rewarded.rewardedAdCallback?.onUserEarnedReward(rewardName, amount)
    }
}
