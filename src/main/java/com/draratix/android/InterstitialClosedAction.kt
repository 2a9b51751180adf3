/*
 * Forwards a placement close event to the interstitial's stored mediation callback; nothing
 * happens if no load has succeeded.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class InterstitialClosedAction(
    private val interstitial: DraraTixCustomEventInterstitial
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        interstitial.mediationInterstitialAdCallback?.onAdClosed()
    }
}
