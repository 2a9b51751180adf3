/*
 * Forwards a placement impression to the rewarded callback's reportAdImpression, skipped while
 * that callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class RewardedImpressionAction(
    private val rewarded: DraraTixCustomEventRewarded
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        rewarded.rewardedAdCallback?.reportAdImpression()
    }
}
