// Stand-in for the DraraTix ad network SDK's banner view (the SDK isn't served here): it fills on the
// same rule as a Placement, tells its listener of one impression once attached to a window and of each
// click, and holds nothing after destroy().
package com.draratix.android.sdk.banner

import android.content.Context
import android.view.View
import com.draratix.android.sdk.core.DraraTix

interface DraraTixBannerListener {
    fun onAdImpression()
    fun onAdClicked()
}

class DraraTixBannerView(context: Context, val placementName: String, val adSize: DraraTixBannerSize) : View(context) {

    var listener: DraraTixBannerListener? = null

    private var hasAd = false
    private var impressionReported = false

    fun loadAd(onLoaded: (success: Boolean) -> Unit) {
        hasAd = DraraTix.canFill(placementName)
        onLoaded(hasAd)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasAd && !impressionReported) {
            impressionReported = true
            listener?.onAdImpression()
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        if (hasAd) listener?.onAdClicked()
        return true
    }

    fun destroy() {
        hasAd = false
        listener = null
    }
}
