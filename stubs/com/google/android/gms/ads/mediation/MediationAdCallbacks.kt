// Stand-in for the Google Mobile Ads SDK's mediation ad callbacks (the host SDK can't be had here): the
// events that an adapter reports to the host after a load.
package com.google.android.gms.ads.mediation

interface MediationBannerAdCallback {
    fun reportAdImpression()
    fun reportAdClicked()
}

interface MediationInterstitialAdCallback {
    fun onAdOpened()
    fun reportAdImpression()
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
}

interface MediationRewardedAdCallback {
    fun onAdOpened()
    fun onVideoStart()
    fun reportAdImpression()
    /**
     * The SDK's callback takes a RewardItem here, not a separate name and amount.
     */
    fun onUserEarnedReward(rewardName: String, amount: Int)
    fun onVideoComplete()
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
}
