/*
 * Holds the server-address screen's state and checks the typed address before it is used.
 * updateViewState must run first, because it creates the state object that setServerName and
 * submitServerUrl read and change. submitServerUrl cleans the name and validates it, then either
 * posts an error message or publishes the cleaned address on serverUrl. loadServerSuggestions
 * fetches recent servers in the background and emits them once through a SingleLiveEvent.
 */
package app.login.serverurl

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.platform.NetworkMonitor
import app.rateapp.StatefulViewModel
import app.session.prefs.AccountRepository
import app.ui.common.ApkUtils
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import io.reactivex.Single

class ServerUrlViewModel(private val appPrefsDataSource: AccountRepository, private val apkUtils: ApkUtils,
                         networkDataSource: NetworkMonitor
) : StatefulViewModel(networkDataSource) {
    /**
     * lateinit, so setServerName or submitServerUrl before updateViewState throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accServerUrlFragmentViewState: AccServerUrlFragmentViewState
    val viewStateLiveData = MutableLiveData<AccServerUrlFragmentViewState>()
    val serverUrlLiveData = MutableLiveData<String>()
    val serverSuggestions = SingleLiveEvent<Collection<String>>()

    val viewState: LiveData<AccServerUrlFragmentViewState>
        get() = viewStateLiveData
    val serverSuggestion: LiveData<Collection<String>>
        get() = serverSuggestions
    val serverUrl: LiveData<String>
        get() = serverUrlLiveData

    /**
     * Mutates the existing state in place and re-posts that same instance; postValue lets this run
     * from any thread.
     */
    fun setServerName(serverName: String?) {
        accServerUrlFragmentViewState.serverName = serverName
        viewStateLiveData.postValue(accServerUrlFragmentViewState)
    }

    fun updateViewState(serverName: String?, hasIMEnabled: Boolean) {
        val appVersion: String = apkUtils.packageVersionName
        // Editing is allowed only when hasIMEnabled is false.
        accServerUrlFragmentViewState = AccServerUrlFragmentViewState(serverName, !hasIMEnabled, appVersion)
        viewStateLiveData.postValue(accServerUrlFragmentViewState)
    }

    fun submitServerUrl() {
        val url: String = (accServerUrlFragmentViewState.serverName as? String ?: "").replace("(http://|https://|\\s+)".toRegex(), "")
        // apply returns the non-null message, so the elvis branch posts the URL only when
        // validation returned null.
        validateServerUrl(url)?.apply {
            postResult(this)
        } ?: serverUrlLiveData.postValue(url)
    }

    /**
     * Checks run in order and the first failure wins; null means the name is accepted.
     */
    private fun validateServerUrl(serverName: String): SnackbarMessage? {
        when {
            serverName.isBlank() -> {
                return SnackbarMessage(R.string.error_title_server_identity_not_verified, R.string.empty_server_domain,
                        5)
            }
            serverName.contains("/") -> {
                return SnackbarMessage(R.string.error_title_server_identity_not_verified,
                        R.string.error_message_server_name_not_found, 5)
            }
            // Matched in lower case against Android's WEB_URL pattern.
            !Patterns.WEB_URL.matcher(serverName.lowercase()).matches() -> {
                return SnackbarMessage(R.string.error_title_server_identity_not_verified,
                        R.string.error_message_server_name_not_found, 5)
            }
        }
        return null
    }

    /**
     * fromCallable defers the repository read until subscription, and that work is scheduled on
     * the io scheduler; failures are only logged through ErrorLogger, and no suggestions are
     * emitted.
     */
    fun loadServerSuggestions() {
        rxTransformers.subscribeSingle(Single.fromCallable { appPrefsDataSource.getRecentServers() }
                .compose(rxTransformers.applySchedulers(io.reactivex.schedulers.Schedulers.io())), object : RxPresenter.ResultCallback<Collection<String>> {
            override fun onResult(value: Collection<String>) {
                serverSuggestions.postValue(value)
            }
        }, ErrorLogger)
    }
}
