/*
 * Turns the file cache's stream of transfers into one live count for the host screen. Each map it
 * emits yields a single posted number.
 */
package home.host

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.state.LoadingStatus
import app.file.cache.FileCache
import app.logging.AppLogger
import app.rateapp.BaseViewModel
import app.session.UserSession
import com.garrito.kiteworks.domain.entity.FileEntity

class TransferCountViewModel(
    private val transfersStateManager: FileCache,
    private val session: UserSession
) :BaseViewModel() {

    private val activeTransferCount = MutableLiveData<Int>()
    val transferCount: LiveData<Int> get() = activeTransferCount

    init {
        AppLogger.info("${TransferCountViewModel::class.java.simpleName}: subscribing to transfers")

        observeTransfers(transfersStateManager)
    }

    private fun observeTransfers(transfersStateManager: FileCache) {
        // The subscription is added to the base class's rxTransformers.
        rxTransformers.add(
            transfersStateManager.observeFiles().subscribe(
                { fileEntityList : Map<String, FileEntity> ->
                    val hasAnyFailed = fileEntityList.values.any { file ->
                        listOf(LoadingStatus.FAIL, LoadingStatus.CANCELLED).contains(file.fileLoadingState?.loadingStatus)
                    }

                    // A failed or cancelled file outweighs every other status. For example,
                    // {PROCESSING, CANCELLED} posts -1 rather than 1.
                    if (hasAnyFailed) {
                        activeTransferCount.postValue(-1)
                    } else {
                        // Counts only PROCESSING, PREPARING and WAITING files. For example,
                        // {PROCESSING, WAITING, null state} posts 2. postValue lets the cache's
                        // emissions arrive on any thread.
                        activeTransferCount.postValue(
                            fileEntityList.values
                                .filter { file ->
                                    listOf(
                                        LoadingStatus.PROCESSING,
                                        LoadingStatus.PREPARING,
                                        LoadingStatus.WAITING
                                    ).contains(file.fileLoadingState?.loadingStatus)
                                }
                                .size
                        )
                    }
                }
            )
        )
    }
}
