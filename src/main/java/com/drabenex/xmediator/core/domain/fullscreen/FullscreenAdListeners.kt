/*
 * Declares the three callback groups a fullscreen adapter reports through: the load outcome with
 * its info or error, the show lifecycle, and the reward. The host assigns each group to the
 * adapter separately.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/** The listeners through which a fullscreen adapter reports its load, show and reward. */
interface FullscreenAdListeners {
    interface LoadListener {
        fun onLoaded(adapterLoadInfo: AdapterLoadInfo)
        fun onFailedToLoad(error: AdapterLoadError)
    }

    /**
     * Show events arrive here, while the reward from the same show arrives separately through
     * RewardListener.
     */
    interface ShowListener {
        fun onShowed()
        fun onClicked()
        fun onDismissed()
        fun onFailedToShow(error: AdapterShowError)
    }

    interface RewardListener {
        fun onEarnReward()
    }
}
