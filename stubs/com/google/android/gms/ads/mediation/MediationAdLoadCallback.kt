// Stand-in for the Google Mobile Ads SDK's MediationAdLoadCallback (the host SDK can't be had here):
// the host's side of a load.
package com.google.android.gms.ads.mediation

interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    /** Hands the loaded ad to the host, which answers with the callback for the ad's events. */
    fun onSuccess(mediationAd: MediationAdT): MediationAdCallbackT

    /**
     * The SDK takes an AdError here, not a bare code and message.
     */
    fun onFailure(code: Int, message: String)
}
