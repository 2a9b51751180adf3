/*
 * Adapts a no-argument callback into the interstitial adapter's success path: when invoked, it
 * passes the load callback from loadInterstitialAd on to initializationSuccessful, which then
 * loads the placement.
 */
package com.draratix.android

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

internal class InitializeInterstitialAction(
    private val interstitial: DraraTixCustomEventInterstitial,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : (() -> Unit) {

    override fun invoke() {
        interstitial.initializationSuccessful(mediationAdLoadCallback)
    }
}
