package app.mail.config.factory

import android.net.Uri

data class ContactSuggestion(
        val displayName: String?,
        val photoUri: Uri?,
        val lookupUri: Uri?,
        val text: String,
        /**
         * The e-mail address to be used for sending a message
         */
        val email: String,
) {
    /**
     * Text rendering of a suggestion shows only the address.
     */
    override fun toString(): String = email
}
