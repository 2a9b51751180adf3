/*
 * Adapts a no-argument callback into the rewarded adapter's initialization failure path, keeping
 * the load callback from loadRewardedAd so the failure is reported against that same load request.
 */
package com.draratix.android

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

internal class InitializationFailedRewardedAction(
    private val rewarded: DraraTixCustomEventRewarded,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : (() -> Unit) {

    override fun invoke() {
        rewarded.initializationFailed(mediationAdLoadCallback)
    }
}
