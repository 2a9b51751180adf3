/*
 * Wraps a loaded waterfall so its winning ad can be shown, checked, cleared or destroyed. show
 * takes loadableToShow, copies the current listeners onto it and launches its show on a private
 * supervisor scope, keeping the job. clear and destroy act on loadable(): they detach its
 * listeners and cancel that job, and destroy also destroys the ad. isReady is false unless the
 * loadable is Showable.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.successLogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FullscreenAd(private val waterfallLoaded: WaterfallLoaded) {

    /**
     * Both listeners are copied onto the ad only inside show, so set them first. Later changes are
     * not passed on.
     */
    var showListener: FullscreenAdListeners.ShowListener? = null
    var rewardListener: FullscreenAdListeners.RewardListener? = null

    private var job: Job? = null
    /**
     * The supervisor job keeps one failing show from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineDispatchers().default)

    fun show(activity: Activity, placementId: String?) {
        logInfo { "show ${waterfallLoaded.successResult().successLogInfo()}" }
        // A loadable that is Rewardable but not Showable gets the reward listener, but nothing is
        // launched.
        with<Loadable, Unit>(waterfallLoaded.loadableToShow()) {
            if (this is Rewardable) this.rewardListener = this@FullscreenAd.rewardListener
            if (this is Showable) {
                this.showListener = this@FullscreenAd.showListener
                // Each show replaces job, so only the latest launch can be cancelled.
                job = scope.launch { this@with.show(activity, placementId) }
            }
        }
    }

    fun destroy() {
        logInfo { "destroy ${waterfallLoaded.successResult().successLogInfo()}" }
        with(waterfallLoaded.loadable()) {
            if (this is Rewardable) this.rewardListener = null
            if (this is Showable) this.showListener = null
            loadListener = null
            job?.cancel()
            // Inside with, this call resolves to the loadable's own destroy, not to this method.
            destroy()
        }
    }

    fun isReady(): Boolean {
        logInfo { "isReady" }
        val loadable = waterfallLoaded.loadable()
        val showable = loadable as? Showable
        // A loadable that is not Showable yields false.
        return showable?.isReady() ?: false
    }

    /**
     * Does the same as destroy but leaves the ad itself undestroyed.
     */
    fun clear() {
        logInfo { "clear ${waterfallLoaded.successResult().successLogInfo()}" }
        with(waterfallLoaded.loadable()) {
            if (this is Rewardable) this.rewardListener = null
            if (this is Showable) this.showListener = null
            loadListener = null
            job?.cancel()
        }
    }

    private fun logInfo(message: () -> String) {
        XMediatorLogger.info(Category("AdShowable")) { message() }
    }
}
