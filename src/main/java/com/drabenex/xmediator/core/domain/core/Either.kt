/*
 * Models a fallible result as Either, built through the error and success helpers and read through
 * the value extension.
 */
package com.drabenex.xmediator.core.domain.core

/**
 * The result of an operation that can fail: an Error holding E, or a Success holding T.
 */
sealed class Either<out E, out T> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Success<out T>(val value: T) : Either<Nothing, T>()
}

/**
 * Has the same name as the standard library's error, which throws, so call sites must import this
 * one to build an Error.
 */
fun <E> error(error: E): Either<E, Nothing> = Either.Error(error)

fun <T> success(value: T): Either<Nothing, T> = Either.Success(value)

/** The success value, or null for an error. */
val <E, T> Either<E, T>.value: T?
    get() = (this as? Either.Success)?.value
