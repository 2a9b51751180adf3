/*
 * Adapts a no-argument callback into the rewarded adapter's success path, passing the load
 * callback kept from loadRewardedAd to initializationSuccessful, which then loads the placement.
 */
package com.draratix.android

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

internal class InitializeRewardedAction(
    private val rewarded: DraraTixCustomEventRewarded,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : (() -> Unit) {

    override fun invoke() {
        rewarded.initializationSuccessful(mediationAdLoadCallback)
    }
}
