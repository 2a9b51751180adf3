/*
 * Adapts a no-argument callback into the interstitial's failure path: when invoked, it reports no
 * fill for the placement currently resolved from the interstitial's placement name, using the load
 * callback from loadInterstitialAd.
 */
package com.draratix.android

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

internal class NotAvailableInterstitialAction(
    private val interstitial: DraraTixCustomEventInterstitial,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : (() -> Unit) {

    override fun invoke() {
        interstitial.onAdNotAvailable(interstitial.interstitialPlacement, mediationAdLoadCallback)
    }
}
