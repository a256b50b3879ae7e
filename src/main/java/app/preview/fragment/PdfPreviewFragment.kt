package app.preview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.alert.store.FileMetaCache
import app.analytics.event.ViewerEvents
import app.document.Document
import app.document.source.EncryptedFileDataProvider
import app.file.core.FileUploadDownloadManager
import app.logging.AppLogger
import app.mail.preview.PdfPreviewState
import app.mail.preview.PdfPreviewViewModel
import app.mail.preview.PdfPreviewViewModelFactory
import app.pdf.listeners.DefaultDocumentListener
import app.preview.PreviewDocument
import app.viewpager.PdfFragment
import com.garrito.kiteworks.R
import com.pspdfkit.document.providers.DataProvider

/**
 * How a PDF is shown: for reading, or with the editing configuration when the document may be
 * edited.
 */
enum class PDFViewMode {
    VIEW,
    EDIT,
}

/**
 * Shows a PDF preview: the document's pages in a PdfFragment, read from the preview's data
 * provider, with a page counter. A tap on the document toggles the screen's controls. When the
 * preview closes, an editable local copy that was changed is saved, its metadata stored and the
 * new content uploaded.
 */
class PdfPreviewFragment(
    private val pdfPreviewViewModelFactory: PdfPreviewViewModelFactory,
    private val fileSystemMetaDataDbDataSource: FileMetaCache,
    private val fileUploadDownloadManager: FileUploadDownloadManager,
    private val viewerAnalyticsLogger: ViewerEvents
) : BasePreviewFragment() {

    private val pdfConfigs = PdfConfigs()
    private lateinit var viewModel: PdfPreviewViewModel
    private var previewDocument: PreviewDocument? = null
    private var dataProvider: DataProvider? = null
    private var pdfFragment: PdfFragment? = null
    private var shownMode: PDFViewMode? = null

    private val documentListener = object : DefaultDocumentListener() {
        override fun onDocumentLoaded(document: Document) {
            view?.findViewById<View>(R.id.pdf_preview_loading)?.visibility = View.GONE
            // A page kept from before (recreation, mode switch) is shown again.
            val keptPage = viewModel.getPageCounterData().value?.width ?: 0
            if (keptPage in 1 until document.pageCount) {
                pdfFragment?.setPageIndex(keptPage, false)
            }
            viewModel.updatePageCounter(pdfFragment?.pageIndex ?: 0, document.pageCount)
            viewerAnalyticsLogger.reportRendered()
        }

        override fun onDocumentLoadFailed(throwable: Throwable) {
            view?.findViewById<View>(R.id.pdf_preview_loading)?.visibility = View.GONE
            AppLogger.logException(throwable)
        }

        override fun onPageChanged(document: Document, pageIndex: Int) {
            viewModel.updatePageCounter(pageIndex, document.pageCount)
        }

        override fun onDocumentClick(): Boolean {
            toggleControls()
            return true
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pdf_preview, container, false)
    }

    override fun onCreateReady(savedInstance: Bundle?) {
        super.onCreateReady(savedInstance)
        pdfPreviewViewModelFactory.setState(savedInstance?.let { PdfPreviewState(it) })
        viewModel = getViewModelFromFragment(pdfPreviewViewModelFactory, PdfPreviewViewModel::class.java)
    }

    override fun onViewReady(view: View?, savedInstance: Bundle?) {
        super.onViewReady(view, savedInstance)
        viewModel.getPageCounterData().observe(viewLifecycleOwner) { counter ->
            // width holds the page index, height the page count.
            val label = requireView().findViewById<TextView>(R.id.preview_page_counter)!!
            label.text = getString(R.string.pdf_page_counter, counter.width + 1, counter.height)
            label.visibility = if (counter.height > 0) View.VISIBLE else View.GONE
        }
        viewModel.getViewMode().observe(viewLifecycleOwner) { mode ->
            previewDocument?.let { showPdf(it, mode) }
        }
    }

    override fun bindDocument(document: PreviewDocument) {
        previewDocument = document
        dataProvider = null
        shownMode = null
        showPdf(document, viewModel.getViewMode().value ?: PDFViewMode.VIEW)
    }

    /**
     * Opens the document in a new PdfFragment, with the editing configuration only when the mode
     * is EDIT and the document may be edited.
     */
    private fun showPdf(document: PreviewDocument, mode: PDFViewMode) {
        if (mode == shownMode) {
            return
        }
        shownMode = mode
        val provider = dataProvider ?: document.previewContentSource.getPdfDataProvider().also { dataProvider = it }
        val editing = mode == PDFViewMode.EDIT && document.isEditEnabled
        val fragment = PdfFragment.newInstance(provider, if (editing) pdfConfigs.editConfig else pdfConfigs.viewConfig)
        fragment.addDocumentListener(documentListener)
        requireView().findViewById<View>(R.id.pdf_preview_loading)?.visibility = View.VISIBLE
        childFragmentManager.beginTransaction().replace(R.id.pdf_content, fragment).commitNow()
        pdfFragment = fragment
    }

    /**
     * Back leaves the editing mode first.
     */
    override fun canHandleBack(): Boolean {
        if (viewModel.getViewMode().value == PDFViewMode.EDIT) {
            viewModel.setViewMode(PDFViewMode.VIEW)
            return true
        }
        return false
    }

    override fun onPreviewReady() {
        super.onPreviewReady()
        val document = pdfFragment?.document ?: return
        val provider = dataProvider as? EncryptedFileDataProvider ?: return
        if (previewDocument?.isEditEnabled != true) {
            return
        }
        document.saveIfModifiedAsync().subscribe({ saved ->
            if (saved) {
                fileSystemMetaDataDbDataSource.updateMetaData(provider.metaData)
                fileUploadDownloadManager.uploadFile(provider.metaData, true)
            }
        }, AppLogger::logException)
    }

    override fun onSaveStateReady(outState: Bundle) {
        super.onSaveStateReady(outState)
        outState.putAll(viewModel.getState().toBundle())
    }
}
