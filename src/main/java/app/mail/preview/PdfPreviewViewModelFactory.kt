/*
 * Creates a PdfPreviewViewModel seeded with whatever state setState last stored, so setState must
 * be called first. Every requested class gets this same type.
 */
package app.mail.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PdfPreviewViewModelFactory : ViewModelProvider.Factory {
    private var state: PdfPreviewState? = null

    fun setState(state: PdfPreviewState?) {
        this.state = state
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PdfPreviewViewModel(state) as T
    }
}
