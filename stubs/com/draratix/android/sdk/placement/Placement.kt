// Stand-in for the DraraTix ad network SDK's Placement (the SDK isn't served here): it holds at most one
// ad, which expires an hour after its load unless it is shown first, and is used up by a show.
package com.draratix.android.sdk.placement

import android.os.Handler
import android.os.Looper
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.core.DraraTixErrors

class Placement internal constructor(val name: String) {

    /** Run on the main thread when the held ad expires. */
    var adExpiredListener: ((Placement) -> Unit)? = null

    private var hasAd = false
    private val handler = Handler(Looper.getMainLooper())
    private val expire = Runnable {
        hasAd = false
        adExpiredListener?.invoke(this)
    }

    fun loadAd(onLoaded: (success: Boolean) -> Unit) {
        handler.removeCallbacks(expire)
        hasAd = DraraTix.canFill(name)
        if (hasAd) handler.postDelayed(expire, AD_LIFETIME_MS)
        onLoaded(hasAd)
    }

    /** Plays the held ad through; a rewarded listener is also told of the placement's reward. */
    fun showAd(listener: DraraTixShowListener) {
        if (!hasAd) {
            listener.onAdDisplayError(this, DraraTixErrors.NO_AD_LOADED)
            return
        }
        hasAd = false
        handler.removeCallbacks(expire)
        listener.onAdStarted(this)
        listener.onAdImpression(this)
        if (listener is DraraTixRewardedShowListener) listener.onAdRewarded(this, REWARD_NAME, REWARD_AMOUNT)
        listener.onAdClosed(this, true)
    }

    private companion object {
        const val AD_LIFETIME_MS = 60 * 60 * 1000L
        // The reward that the network's dashboard would set for a placement.
        const val REWARD_NAME = "coins"
        const val REWARD_AMOUNT = 10
    }
}
