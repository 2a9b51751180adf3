// Stand-in for the RenlaRix ad network SDK's rewarded ad (the SDK isn't served here). A blank placement
// is not filled; a plain load fills with no winning bid; a load from a bidding token wins at the
// stand-in auction's one clearing price, with a creative named after the token's id. A show plays
// the loaded ad through, with its reward, and uses it up.
package com.renlarix.sdk

import android.app.Activity
import com.renlarix.sdk.internal.RenlaRixBiddingTokenProvider

class RenlaRixRewardedAd(private val activity: Activity, private val placementId: String) {

    interface Listener {
        fun onAdLoaded()
        fun onAdNotFilled()
        fun onAdRendered()
        fun onAdClicked()
        fun onUserEarnedReward()
        fun onAdClosed()
        fun onAdExpired()
        fun onAdError(adError: AdError)
    }

    data class WinningBidInfo(val creativeId: String?, val cpmPrice: Float)

    private var listener: Listener? = null
    private var testMode = false

    var isLoaded = false
        private set
    var winningBidInfo: WinningBidInfo? = null
        private set

    fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun loadAd() = fill(null)

    fun loadAdFromBiddingToken(token: String) {
        val tokenId = RenlaRixBiddingTokenProvider.tokenId(token)
        if (tokenId == null) {
            listener?.onAdError(AdError(INVALID_TOKEN, "Invalid bidding token for $placementId"))
            return
        }
        fill(WinningBidInfo("creative-$tokenId", if (testMode) 0f else CLEARING_PRICE))
    }

    private fun fill(bid: WinningBidInfo?) {
        if (placementId.isBlank() || activity.isFinishing) {
            listener?.onAdNotFilled()
            return
        }
        winningBidInfo = bid
        isLoaded = true
        listener?.onAdLoaded()
    }

    fun showAd() {
        if (!isLoaded) {
            listener?.onAdError(AdError(NOT_LOADED, "No ad loaded for $placementId"))
            return
        }
        isLoaded = false
        listener?.onAdRendered()
        listener?.onUserEarnedReward()
        listener?.onAdClosed()
    }

    private companion object {
        const val NOT_LOADED = 1001
        const val INVALID_TOKEN = 1002
        const val CLEARING_PRICE = 2.5f
    }
}
