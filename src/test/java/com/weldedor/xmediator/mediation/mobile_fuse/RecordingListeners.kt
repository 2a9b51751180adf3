/*
 * XMediator-side test double: one object serves as load, show and reward listener. attachTo wires
 * it into all three fields of a RewardedAdapter, and each call is appended to calls and printed,
 * with its argument shown through toString.
 */
package com.weldedor.xmediator.mediation.mobile_fuse

import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAdListeners
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter

/** The XMediator host's listeners on a rewarded adapter: records and prints each call. */
class RecordingListeners :
    FullscreenAdListeners.LoadListener, FullscreenAdListeners.ShowListener, FullscreenAdListeners.RewardListener {
    val calls = mutableListOf<String>()

    /**
     * Returns the same adapter so that creating and wiring fit in one expression; attach before
     * onLoad, since the adapter reports through these fields.
     */
    fun attachTo(adapter: RewardedAdapter) = adapter.also {
        it.loadListener = this
        it.showListener = this
        it.rewardListener = this
    }

    /**
     * This records, for example, "onLoaded AdapterLoadInfo(creativeId=creative-42,
     * extras={reported_ecpm=2.5})".
     */
    override fun onLoaded(adapterLoadInfo: AdapterLoadInfo) = record("onLoaded $adapterLoadInfo")
    /**
     * RequestFailed prints all three of its fields, while Initialization prints just its name
     * through its override.
     */
    override fun onFailedToLoad(error: AdapterLoadError) = record("onFailedToLoad $error")
    override fun onShowed() = record("onShowed")
    override fun onClicked() = record("onClicked")
    override fun onDismissed() = record("onDismissed")
    override fun onFailedToShow(error: AdapterShowError) = record("onFailedToShow $error")
    override fun onEarnReward() = record("onEarnReward")

    private fun record(call: String) {
        calls += call
        println("host <- $call")
    }
}
