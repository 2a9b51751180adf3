// Stand-in for the Google Mobile Ads SDK's mediation ad types (the host SDK can't be had here): what an
// adapter hands to the host on a load.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.view.View

fun interface MediationBannerAd {
    fun getView(): View
}

interface MediationInterstitialAd {
    fun showAd(context: Context)
}

interface MediationRewardedAd {
    fun showAd(context: Context)
}
