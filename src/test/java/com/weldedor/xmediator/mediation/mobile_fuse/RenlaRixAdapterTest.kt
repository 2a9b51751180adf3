/*
 * Tests the RenlaRix adapter under Robolectric: the process-wide bidder before and after init, the
 * error path of the init listener, and rewarded loads, shows and failures. Each test instance
 * shares one RecordingListeners, so the assertions cover every call made within that test.
 */
package com.weldedor.xmediator.mediation.mobile_fuse

import android.app.Activity
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.core.value
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.weldedor.xmediator.mediation.mobile_fuse.internal.RenlaRixInitListener
import com.weldedor.xmediator.mediation.mobile_fuse.internal.RenlaRixRewardedAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenlaRixAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val host = RecordingListeners()

    /**
     * Creates a rewarded adapter with testMode false and attaches the recording host before
     * returning it.
     */
    private fun rewarded(placementId: String, signalData: String?) = host.attachTo(
        RenlaRixAdapter().createRewardedAdapter(RenlaRixLoadParams(placementId, false, signalData), activity)
    )

    // The bidder is one per process, so this is the only test that starts the adapter.
    @Test
    fun startsTheSdkAndGivesCachedServerParamsOnceItHasAContext() = runBlocking {
        val adapter = RenlaRixAdapter()
        // Before any init the bidder has no context, so it fails with a RequestFailed whose
        // message is MISSING_CONTEXT.
        assertEquals(error(AdapterLoadError.RequestFailed(errorMessage = "MISSING_CONTEXT")), adapter.serverBidderAdapter.getServerParams())

        assertEquals(success(Unit), adapter.init(activity, activity))
        val params = adapter.serverBidderAdapter.getServerParams().value!!
        // The token carries the app's package name in an app= field.
        assertTrue((params.serverParams["buyer_uid"] as String).contains("app=${activity.packageName}"))
        // assertSame shows that a second call returns the very same object, not just an equal one,
        // so the params are cached.
        assertSame(params, adapter.serverBidderAdapter.getServerParams().value)

        // Drives the init listener's error callback directly; wrapCallback suspends until the
        // listener resumes, here with Initialization.
        val initError = wrapCallback(coroutineContext) { continuation: SafeContinuation<Either<AdapterLoadError, Unit>> ->
            RenlaRixInitListener(continuation).onInitError()
        }
        assertEquals(error(AdapterLoadError.Initialization), initError)
    }

    @Test
    fun loadFromTokenReportsEcpmThenShowsRewardsAndDestroys() {
        // The signalData id of 42 appears in the load info as creative-42, alongside a reported
        // eCPM of 2.5.
        val adapter = rewarded("rewarded-1", "app=example;id=42")
        adapter.onLoad()
        assertTrue(adapter.isReady())
        // A single show gives onShowed, onEarnReward and onDismissed, in that order.
        adapter.onShowed(activity)
        adapter.onDestroy()
        assertFalse(adapter.isReady())
        assertEquals(
            listOf("onLoaded AdapterLoadInfo(creativeId=creative-42, extras={reported_ecpm=2.5})", "onShowed", "onEarnReward", "onDismissed"),
            host.calls
        )
    }

    @Test
    fun loadFailures() {
        // A null signalData fails the load with MISSING_ECPM.
        rewarded("rewarded-1", null).onLoad()
        // An empty placement with a token fails with AD_NOT_FILLED.
        rewarded("", "id=42").onLoad()
        // An empty activity reference fails with MISSING_ACTIVITY. It is built directly because
        // the factory always wraps a non-null activity.
        host.attachTo(RenlaRixRewardedAdapter(RenlaRixLoadParams("rewarded-1", false, null), WeakReference(null))).onLoad()
        assertEquals(
            listOf("MISSING_ECPM", "AD_NOT_FILLED", "MISSING_ACTIVITY").map {
                "onFailedToLoad RequestFailed(code=null, subCode=null, errorMessage=$it)"
            },
            host.calls
        )
    }

    @Test
    fun showWithNoAdLoadedFailsTheLoadAndTheShow() {
        val adapter = rewarded("", null)
        adapter.onLoad()
        // Clearing the list leaves only what the show adds.
        host.calls.clear()
        adapter.onShowed(activity)
        // A show with no ad reports to both the load and the show listener with code 1001, and the
        // load message ends with the empty placement name.
        assertEquals(
            listOf(
                "onFailedToLoad RequestFailed(code=1001, subCode=null, errorMessage=No ad loaded for )",
                "onFailedToShow ShowFailed(code=1001)"
            ),
            host.calls
        )
    }
}
