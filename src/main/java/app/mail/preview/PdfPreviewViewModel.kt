/*
 * Holds the PDF preview's page counter, view mode and a ready flag as LiveData, seeded from a
 * saved PdfPreviewState or from defaults. getState turns them back into a PdfPreviewState for
 * saving.
 */
package app.mail.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.AppLogger
import app.preview.fragment.PDFViewMode
import app.preview.fragment.ViewportSize
import app.rateapp.BaseViewModel

class PdfPreviewViewModel(
    previousState: PdfPreviewState?
) : BaseViewModel() {

    private val _pdfPageCounterData = MutableLiveData<ViewportSize>()

    private val _pdfViewMode = MutableLiveData<PDFViewMode>()

    private val ready = MutableLiveData<Boolean>()

    init {
        AppLogger.info("PdfPreviewViewModel init")

        val newViewMode = previousState?.pdfViewMode ?: PDFViewMode.VIEW

        _pdfViewMode.value = newViewMode
        _pdfPageCounterData.value = previousState?.pdfPageCounterData ?: ViewportSize(0, 0)
        ready.value = true
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.info("PdfPreviewViewModel onCleared")
    }

    fun getPageCounterData(): LiveData<ViewportSize> {
        return _pdfPageCounterData
    }

    fun getViewMode(): LiveData<PDFViewMode> {
        return _pdfViewMode
    }

    /**
     * Both values are set synchronously in init and later replaced only with non-null values, so
     * the assertions hold.
     */
    fun getState(): PdfPreviewState {
        return PdfPreviewState(
            pdfPageCounterData = _pdfPageCounterData.value!!,
            pdfViewMode = _pdfViewMode.value!!
        )
    }

    fun getReady(): LiveData<Boolean> {
        return ready
    }

    // width holds the page index, height the page count
    fun updatePageCounter(pageIndex: Int, pagesCount: Int = _pdfPageCounterData.value?.height ?: 0) {
        // Omitting pagesCount keeps the current count: with (3, 10) stored, updatePageCounter(4)
        // posts (4, 10). postValue delivers later, so a read right after the call still sees the
        // old pair.
        _pdfPageCounterData.postValue(ViewportSize(width = pageIndex, height = pagesCount))
    }

    fun setViewMode(mode: PDFViewMode) {
        _pdfViewMode.postValue(mode)
    }

    fun markNotReady() {
        // setValue here requires the main thread, unlike the posting setters above.
        ready.value = false
    }
}
