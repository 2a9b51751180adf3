package com.draratix.android

import com.draratix.android.sdk.core.DraraTixErrors
import com.draratix.android.sdk.placement.Placement

internal class RewardedDisplayErrorAction(
    private val rewarded: DraraTixCustomEventRewarded
) : ((Placement, DraraTixErrors) -> Unit) {

    override fun invoke(placement: Placement, draraTixError: DraraTixErrors) {
        // Reported with code 0. The DraraTix error name is kept only in the message.
        rewarded.rewardedAdCallback?.onAdFailedToShow(0, "Ad Display Error: ${draraTixError.name}")
    }
}
