// Stand-in for the Google Mobile Ads SDK's mediation Adapter (the host SDK can't be had here): the host
// creates a subclass by name and calls the load method of the format it wants.
package com.google.android.gms.ads.mediation

/**
 * The SDK's Adapter also declares abstract initialize and version-info methods, and this stub
 * declares none, so a subclass need only override the load methods it supports.
 */
abstract class Adapter {

    open fun loadBannerAd(
        mediationAdConfiguration: MediationBannerAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) = notSupported(mediationAdLoadCallback)

    open fun loadInterstitialAd(
        mediationAdConfiguration: MediationInterstitialAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) = notSupported(mediationAdLoadCallback)

    open fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) = notSupported(mediationAdLoadCallback)

    private fun notSupported(callback: MediationAdLoadCallback<*, *>) =
        callback.onFailure(0, "${javaClass.simpleName} does not support this ad format")
}
