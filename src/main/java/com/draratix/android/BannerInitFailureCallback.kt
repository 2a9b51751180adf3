/*
 * Wraps a banner and its load callback as a no-argument function, so that invoking it reports
 * initialization failure through initializationFailed with the stored callback.
 */
package com.draratix.android

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

internal class BannerInitFailureCallback(
    private val banner: DraraTixCustomEventBanner,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : () -> Unit {

    override fun invoke() {
        banner.initializationFailed(mediationAdLoadCallback)
    }
}
