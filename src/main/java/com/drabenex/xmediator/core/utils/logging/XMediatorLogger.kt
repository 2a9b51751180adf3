/*
 * Prefixes each line with its category name under one tag. The four level methods share a single
 * path that checks Log.isLoggable before invoking the lambda, so a level that is off never builds
 * its string.
 */
package com.drabenex.xmediator.core.utils.logging

import android.util.Log

/** The part of the SDK a log line comes from; adapters add their own as extensions. */
data class Category(val name: String) {
    /**
     * Left empty so other modules can add named categories as extension properties, such as
     * Category.renlaRix.
     */
    companion object
}

/** Writes to android.util.Log; a message is built only when it is logged. */
object XMediatorLogger {
    private const val TAG = "XMediator"

    fun debug(category: Category, message: () -> String) = log(Log.DEBUG, category, message)

    fun info(category: Category, message: () -> String) = log(Log.INFO, category, message)

    fun warning(category: Category, message: () -> String) = log(Log.WARN, category, message)

    fun error(category: Category, message: () -> String) = log(Log.ERROR, category, message)

    private fun log(priority: Int, category: Category, message: () -> String) {
        // For example, info with Category("RenlaRix") and a lambda returning "ready" prints
        // "[RenlaRix] ready" under tag XMediator at INFO priority.
        if (Log.isLoggable(TAG, priority)) Log.println(priority, TAG, "[${category.name}] ${message()}")
    }
}
