// Stand-in for the DraraTix ad network SDK's show listeners (the SDK isn't served here).
package com.draratix.android.sdk.placement

import com.draratix.android.sdk.core.DraraTixErrors

interface DraraTixShowListener {
    fun onAdStarted(placement: Placement)
    fun onAdImpression(placement: Placement)
    fun onAdClosed(placement: Placement, finished: Boolean)
    fun onAdDisplayError(placement: Placement, draraTixError: DraraTixErrors)
}

interface DraraTixRewardedShowListener : DraraTixShowListener {
    fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int)
}
