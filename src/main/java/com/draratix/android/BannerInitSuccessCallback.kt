/*
 * Captures the banner, context, requested AdSize and load callback as a no-argument function;
 * invoking it forwards the three stored values to initializationSuccessful, which builds and loads
 * the banner view.
 */
package com.draratix.android

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

internal class BannerInitSuccessCallback(
    private val banner: DraraTixCustomEventBanner,
    private val context: Context,
    private val adSize: AdSize,
    private val mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : () -> Unit {

    override fun invoke() {
        banner.initializationSuccessful(context, adSize, mediationAdLoadCallback)
    }
}
