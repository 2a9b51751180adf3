/*
 * Bridges a DraraTix banner view to the Google Mobile Ads host. The view calls this listener, and
 * each call maps one-to-one onto the MediationBannerAdCallback held from construction.
 */
package com.draratix.android

import com.draratix.android.sdk.banner.DraraTixBannerListener
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

/**
 * Forwards the banner view's impression and click to the Google Mobile Ads SDK.
 */
internal class BannerListener(private val callback: MediationBannerAdCallback) : DraraTixBannerListener {

    override fun onAdImpression() {
        callback.reportAdImpression()
    }

    override fun onAdClicked() {
        callback.reportAdClicked()
    }
}
