/*
 * Turns the RenlaRix SDK init callbacks into the result that the suspended initSdk caller
 * receives. Success resumes the caller with Unit, and failure logs an error and resumes it with an
 * Initialization error.
 */
package com.weldedor.xmediator.mediation.mobile_fuse.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.renlarix.sdk.SdkInitListener

/**
 * Holds the continuation of one init call and resumes it from whichever SDK callback arrives.
 */
internal class RenlaRixInitListener(
    private val continuation: SafeContinuation<Either<AdapterLoadError, Unit>>,
) : SdkInitListener {
    override fun onInitError() {
        XMediatorLogger.error(Category.renlaRix) { initFailedMessage() }
        continuation.resume(error(AdapterLoadError.Initialization))
    }

    override fun onInitSuccess() {
        continuation.resume(success(Unit))
    }

    private companion object {
        private fun initFailedMessage() = "RenlaRix initialization failed"
    }
}
