/*
 * Fetches the remote config values and activates them, reporting success at once without waiting
 * for the fetch to finish.
 */
package com.garrito.kiteworks.domain.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    override fun doWork(): Result {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        return Result.success()
    }
}
