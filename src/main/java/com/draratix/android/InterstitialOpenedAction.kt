/*
 * Forwards a placement start event to the interstitial's mediation callback as onAdOpened, skipped
 * while that callback is null.
 */
package com.draratix.android

import com.draratix.android.sdk.placement.Placement

internal class InterstitialOpenedAction(
    private val interstitial: DraraTixCustomEventInterstitial
) : ((Placement) -> Unit) {

    override fun invoke(placement: Placement) {
        interstitial.mediationInterstitialAdCallback?.onAdOpened()
    }
}
