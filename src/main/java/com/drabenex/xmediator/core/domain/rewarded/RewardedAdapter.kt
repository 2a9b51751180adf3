/*
 * Base class the mediation core extends per network for rewarded ads. Results flow back through
 * the three nullable listener fields, which the host assigns beforehand, as
 * RecordingListeners.attachTo does.
 */
package com.drabenex.xmediator.core.domain.rewarded

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.FullscreenAdListeners

/**
 * A network's rewarded ad as the mediation core drives it: load, then show, then destroy. The core
 * sets the listeners before it calls onLoad and onShowed.
 */
abstract class RewardedAdapter {
    var loadListener: FullscreenAdListeners.LoadListener? = null
    var showListener: FullscreenAdListeners.ShowListener? = null
    var rewardListener: FullscreenAdListeners.RewardListener? = null

    abstract fun onLoad()
    abstract fun onShowed(activity: Activity)
    /**
     * The example host checks this before calling onShowed, and it is expected to turn false after
     * onDestroy.
     */
    abstract fun isReady(): Boolean
    abstract fun onDestroy()
}
