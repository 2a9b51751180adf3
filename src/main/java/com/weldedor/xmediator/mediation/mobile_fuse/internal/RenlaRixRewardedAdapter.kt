/*
 * Loads and shows a RenlaRix rewarded ad and passes its events to the mediation listeners. onLoad
 * builds the ad from the weakly held activity and the load params, attaches an inner listener, and
 * loads from bidding signal data when there is any. The inner listener sends load results to
 * loadListener, display, click and dismiss to showListener, and the reward to rewardListener.
 * onShowed and isReady act on the ad from the last onLoad, and onDestroy detaches and drops it.
 */
package com.weldedor.xmediator.mediation.mobile_fuse.internal

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixRewardedAd
import com.weldedor.xmediator.mediation.mobile_fuse.RenlaRixLoadParams
import java.lang.ref.WeakReference

/**
 * Wraps one RenlaRixRewardedAd per load. The activity is held weakly, so the adapter does not
 * keep a finished screen alive.
 */
internal class RenlaRixRewardedAdapter(
    private val loadParams: RenlaRixLoadParams,
    private val activityRef: WeakReference<Activity>,
) : RewardedAdapter() {

    /**
     * Set by each onLoad and cleared by onDestroy; while it is null, isReady is false and onShowed
     * does nothing.
     */
    private var ad: RenlaRixRewardedAd? = null

    /**
     * The ad constructor needs a live activity, so if the weak reference was cleared, load fails
     * at once with MISSING_ACTIVITY and no ad is created.
     */
    override fun onLoad() {
        XMediatorLogger.info(Category.renlaRix) { loadMessage() }

        val activity = activityRef.get()
        if (activity == null) {
            val error = AdapterLoadError.RequestFailed(errorMessage = "MISSING_ACTIVITY")
            loadListener?.onFailedToLoad(error)
            XMediatorLogger.error(Category.renlaRix) { missingActivityMessage() }
            return
        }

        ad = RenlaRixRewardedAd(activity, loadParams.placementId).apply {
            setTestMode(loadParams.testMode)
        }
        // As an inner class, the listener reads this adapter's ad and listeners.
        ad?.setListener(RewardedAdListener())

        // Signal data present means a bid was won, so the ad loads from that token; otherwise it
        // loads without one.
        val signalData = loadParams.signalData
        if (signalData != null) {
            ad?.loadAdFromBiddingToken(signalData)
        } else {
            ad?.loadAd()
        }
    }

    /**
     * The activity passed in is not used, because showAd takes no arguments.
     */
    override fun onShowed(activity: Activity) {
        XMediatorLogger.info(Category.renlaRix) { showMessage() }
        ad?.showAd()
    }

    /**
     * False before any load, after onDestroy, and until the SDK reports the ad as loaded.
     */
    override fun isReady(): Boolean = ad?.isLoaded == true

    /**
     * The listener is cleared before the reference is dropped, so the ad no longer holds this
     * adapter's inner listener.
     */
    override fun onDestroy() {
        XMediatorLogger.info(Category.renlaRix) { destroyMessage() }
        ad?.setListener(null)
        ad = null
    }

    private inner class RewardedAdListener : RenlaRixRewardedAd.Listener {
        override fun onAdLoaded() {
            val creativeId = ad?.winningBidInfo?.creativeId
            val winningBidInfo = ad?.winningBidInfo

            // A fill without winning bid info counts as a failure because no eCPM can be reported;
            // with it, a cpmPrice of 1.5 becomes extras reported_ecpm=1.5.
            if (winningBidInfo != null) {
                val reportedEcpm = winningBidInfo.cpmPrice
                val extras = mapOf("reported_ecpm" to reportedEcpm)
                val adapterLoadInfo = AdapterLoadInfo(
                    creativeId = creativeId,
                    extras = extras,
                )
                XMediatorLogger.info(Category.renlaRix) { loadedMessage(reportedEcpm, creativeId) }
                loadListener?.onLoaded(adapterLoadInfo)
            } else {
                XMediatorLogger.error(Category.renlaRix) { missingEcpmMessage() }
                val error = AdapterLoadError.RequestFailed(errorMessage = "MISSING_ECPM")
                loadListener?.onFailedToLoad(error)
            }
        }

        /**
         * The same SDK error goes to both the load and the show listener, whichever are set, with
         * the SDK error code in each.
         */
        override fun onAdError(adError: AdError) {
            XMediatorLogger.error(Category.renlaRix) { errorMessage(adError) }

            val loadError = AdapterLoadError.RequestFailed(
                adError.errorCode,
                null,
                adError.errorMessage,
            )
            loadListener?.onFailedToLoad(loadError)

            val showError = AdapterShowError.ShowFailed(code = adError.errorCode)
            showListener?.onFailedToShow(showError)
        }

        override fun onAdRendered() {
            XMediatorLogger.info(Category.renlaRix) { renderedMessage() }
            showListener?.onShowed()
        }

        override fun onAdClicked() {
            XMediatorLogger.info(Category.renlaRix) { clickedMessage() }
            showListener?.onClicked()
        }

        override fun onUserEarnedReward() {
            XMediatorLogger.info(Category.renlaRix) { rewardMessage() }
            rewardListener?.onEarnReward()
        }

        override fun onAdClosed() {
            XMediatorLogger.info(Category.renlaRix) { closedMessage() }
            showListener?.onDismissed()
        }

        /**
         * Expiry is only logged and no listener is told, so readiness afterwards depends only on
         * the SDK's isLoaded.
         */
        override fun onAdExpired() {
            XMediatorLogger.warning(Category.renlaRix) { expiredMessage() }
        }

        /**
         * A no-fill is reported as a failed load with the message AD_NOT_FILLED.
         */
        override fun onAdNotFilled() {
            XMediatorLogger.info(Category.renlaRix) { notFilledMessage() }
            val error = AdapterLoadError.RequestFailed(errorMessage = "AD_NOT_FILLED")
            loadListener?.onFailedToLoad(error)
        }
    }

    private companion object {
        private fun RenlaRixRewardedAdapter.loadMessage() =
            "Rewarded adapter load() called with placementId: ${loadParams.placementId} " +
                "(hasSignalData=${loadParams.signalData != null})"

        private fun destroyMessage() = "Rewarded adapter onDestroy() called"

        private fun missingActivityMessage() = "Rewarded adapter load() failed: MISSING_ACTIVITY"

        private fun showMessage() = "Rewarded adapter show() called"

        private fun loadedMessage(reportedEcpm: Float, creativeId: String?) =
            "Rewarded adapter onAdLoaded() received " +
                "(reportedEcpm=$reportedEcpm, creativeId=$creativeId)"

        private fun errorMessage(adError: AdError) =
            "Rewarded adapter onAdError() received: $adError"

        private fun clickedMessage() = "Rewarded adapter onAdClicked() received"

        private fun closedMessage() = "Rewarded adapter onAdClosed() received"

        private fun expiredMessage() = "Rewarded adapter onAdExpired() received"

        private fun missingEcpmMessage() = "Rewarded adapter onAdLoaded() failed: MISSING_ECPM"

        private fun notFilledMessage() = "Rewarded adapter onAdNotFilled() received"

        private fun renderedMessage() = "Rewarded adapter onAdRendered() received"

        private fun rewardMessage() = "Rewarded adapter onUserEarnedReward() received"
    }
}
