/*
 * Chains the host's steps in order. The buyer_uid string from a successful server-params response
 * becomes the load's signalData, while a failed response leaves it null. The show runs only when
 * isReady is true, so a failed load still reaches destroy and the final readiness print.
 */
package com.weldedor.xmediator.mediation.mobile_fuse

import android.app.Activity
import com.drabenex.xmediator.core.domain.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Does the XMediator host's part for the RenlaRix adapter through its start class: starts the SDK,
 * gets the server params, then loads a rewarded ad for -Dplacement from the bidding token, shows it
 * and destroys it, printing every result and listener call.
 */
@RunWith(RobolectricTestRunner::class)
class XMediatorHostExample {

    @Test
    fun run() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val renlaRix = RenlaRixAdapter()

        // init must come first, because the bidder needs the context it stores before
        // getServerParams can succeed.
        println("init: ${renlaRix.init(activity, activity)}")
        val serverParams = renlaRix.serverBidderAdapter.getServerParams()
        println("server params: $serverParams")
        // The safe cast and null-safe chain give null for an error response or for a missing
        // buyer_uid key.
        val token = (serverParams as? Either.Success)?.value?.serverParams?.get("buyer_uid") as String?

        val host = RecordingListeners()
        val placement = System.getProperty("placement", "example-placement")
        val adapter = host.attachTo(renlaRix.createRewardedAdapter(RenlaRixLoadParams(placement, false, token), activity))
        adapter.onLoad()
        println("isReady: ${adapter.isReady()}")
        // Guarding with isReady keeps onShowed from running after a failed load.
        if (adapter.isReady()) adapter.onShowed(activity)
        adapter.onDestroy()
        println("isReady after destroy: ${adapter.isReady()}")
    }
}
