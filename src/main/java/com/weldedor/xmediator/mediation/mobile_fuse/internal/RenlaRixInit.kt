package com.weldedor.xmediator.mediation.mobile_fuse.internal

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.renlarix.sdk.RenlaRix
import kotlin.coroutines.coroutineContext

/**
 * Suspends until RenlaRix reports its init result through RenlaRixInitListener, which resumes
 * with either success or an Initialization error.
 */
internal suspend fun initSdk(): Either<AdapterLoadError, Unit> = wrapCallback(coroutineContext, ::initRenlaRix)

private fun initRenlaRix(
    continuation: SafeContinuation<Either<AdapterLoadError, Unit>>,
) = RenlaRix.init(RenlaRixInitListener(continuation))
