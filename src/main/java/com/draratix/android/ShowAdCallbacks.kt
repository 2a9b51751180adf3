/*
 * Implements both the plain and the rewarded DraraTix show listeners by forwarding each event to a
 * lambda supplied at construction, so callers can handle show events without subclassing.
 * Construction is internal to the module, and the showAd extension on Placement builds it. The
 * finished flag of onAdClosed is dropped, so the close lambda cannot tell whether the ad ran to
 * its end.
 */
package com.draratix.android

import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.DraraTixRewardedShowListener
import com.draratix.android.sdk.placement.DraraTixShowListener
import com.draratix.android.sdk.placement.Placement

class ShowAdCallbacks internal constructor(
    private val onAdClosedCallback: (placement: Placement) -> Unit,
    private val onAdDisplayErrorCallback: (placement: Placement, error: DraraTixErrors) -> Unit,
    private val onAdImpressionCallback: (placement: Placement) -> Unit,
    private val onAdStartedCallback: (placement: Placement) -> Unit,
    private val onAdRewardedCallback: (placement: Placement, rewardName: String, rewardValue: Int) -> Unit
) : DraraTixShowListener, DraraTixRewardedShowListener {

    override fun onAdClosed(placement: Placement, finished: Boolean) {
        onAdClosedCallback(placement)
    }

    override fun onAdDisplayError(placement: Placement, draraTixError: DraraTixErrors) {
        onAdDisplayErrorCallback(placement, draraTixError)
    }

    override fun onAdImpression(placement: Placement) {
        onAdImpressionCallback(placement)
    }

    override fun onAdStarted(placement: Placement) {
        onAdStartedCallback(placement)
    }

    override fun onAdRewarded(placement: Placement, rewardName: String, rewardValue: Int) {
        onAdRewardedCallback(placement, rewardName, rewardValue)
    }
}
