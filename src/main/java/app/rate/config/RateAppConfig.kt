/*
 * Registers a Firebase Remote Config default of 0 for androidRateAppIsEnabled and reads that key
 * back as an Int.
 */
package app.rate.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RateAppConfig {

    fun syncRateAppConfig() {
        val firRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val defaults = hashMapOf("androidRateAppIsEnabled" to 0)
        // setDefaultsAsync returns a Task that is not awaited here, so the default may not be in
        // place right after this call.
        firRemoteConfig.setDefaultsAsync(defaults as Map<String, Any>)
    }

    fun isRateAppEnabled(): Int {
        // toInt keeps only the low 32 bits of the long value.
        return FirebaseRemoteConfig.getInstance().getLong("androidRateAppIsEnabled").toInt()
    }
}
