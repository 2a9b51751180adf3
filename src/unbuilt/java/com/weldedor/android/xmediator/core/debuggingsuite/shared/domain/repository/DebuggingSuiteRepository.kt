/*
 * Declares the contract the debugging suite uses to observe app details, the user id and
 * initialization status as flows, and to record the initialization request and result, app
 * details, a preferences store and whether the suite was opened.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.d
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.flow.Flow

internal interface DebuggingSuiteRepository {
    val isLoomitScope: Boolean
    val appDetails: Flow<AppDetails>
    val userId: Flow<String>
    val initializationStatus: Flow<InitializationStatus>

    fun init()
    fun setInitializationRequest(initializationRequest: InitializationRequest)
    /**
     * One parameter carries either an error or a success value of type d.
     */
    fun setInitializationResult(result: Either<InitResult.Error, d>)
    fun setAppDetails(appDetails: AppDetails)
    /**
     * The Preferences DataStore is passed in through a setter rather than a constructor argument.
     */
    fun setDataStore(dataStore: DataStore<Preferences>)
    fun setDebuggingSuiteOpened()
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun wasDebuggingSuiteOpened(): Boolean
}
