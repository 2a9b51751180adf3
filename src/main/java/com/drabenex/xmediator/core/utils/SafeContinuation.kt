/*
 * Bridges callback APIs into coroutines. wrapCallback switches context, suspends in a cancellable
 * coroutine and hands the block a SafeContinuation whose AtomicBoolean lets only the first resume
 * through. This way a callback that fires again is dropped instead of throwing on a second resume.
 */
package com.drabenex.xmediator.core.utils

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A continuation that a callback may resume more than once: only the first resume takes effect.
 */
class SafeContinuation<in T>(private val continuation: Continuation<T>) {
    private val resumed = AtomicBoolean(false)

    fun resume(value: T) {
        // compareAndSet flips the flag at most once across threads, so of two racing resumes only
        // one reaches the continuation.
        if (resumed.compareAndSet(false, true)) continuation.resume(value)
    }
}

/**
 * Runs block in the given context and suspends until the block, or a callback that it handed the
 * continuation to, resumes it.
 */
suspend fun <T> wrapCallback(context: CoroutineContext, block: (SafeContinuation<T>) -> Unit): T =
    withContext(context) {
        // If neither the block nor any callback resumes, the caller stays suspended until its
        // coroutine is cancelled.
        suspendCancellableCoroutine { continuation -> block(SafeContinuation(continuation)) }
    }
