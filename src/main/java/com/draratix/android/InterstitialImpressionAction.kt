/*
 * Forwards a placement impression to the interstitial's stored mediation callback as
 * reportAdImpression, skipping it while that callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class InterstitialImpressionAction(
    private val interstitial: DraraTixCustomEventInterstitial
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        interstitial.mediationInterstitialAdCallback?.reportAdImpression()
    }
}
