/*
 * Loads the device contacts as suggestions, sorted case-insensitively by their text, when
 * contact-read permission is granted; otherwise it reports an empty-results failure. The
 * permission check and the read happen only when the returned Single is subscribed.
 */
package app.mail.config.factory

import android.Manifest
import app.contacts.ContactReader
import app.contacts.PermissionChecker
import app.util.result.Result
import app.ui.search.source.SuggestionResults
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * Provides contact suggestions sorted by their text,
 * if the contacts may be read.
 */
class ContactSuggestionRepository(
        private val contactsDataSource: ContactReader,
        private val permissionStateDataSource: PermissionChecker,
) {

    fun observeSuggestions(): Single<Result<List<ContactSuggestion>, SuggestionResults>> {
        return Single.create(SingleOnSubscribe<Result<List<ContactSuggestion>, SuggestionResults>> { emitter ->
            emitter.onSuccess(loadSuggestions())
        })
    }

    private fun loadSuggestions(): Result<List<ContactSuggestion>, SuggestionResults> {
        // Without READ_CONTACTS, the contacts are never read.
        return if (permissionStateDataSource.hasPermission(Manifest.permission.READ_CONTACTS)) {
            Result.success(contactsDataSource.readContacts().sortedWith(ContactNameComparator.BY_TEXT))
        } else {
            Result.failure(SuggestionResults.EmptyResults)
        }
    }

    class ContactNameComparator : Comparator<ContactSuggestion> {
        override fun compare(first: ContactSuggestion, second: ContactSuggestion): Int {
            // Because case is ignored, "bob" sorts before "Carol". "alice" and "Alice" compare
            // equal and keep their read order, since sortedWith is stable.
            return first.text.compareTo(second.text, ignoreCase = true)
        }

        companion object {
            /**
             * One shared instance is enough because the comparator holds no state.
             */
            val BY_TEXT: ContactNameComparator = ContactNameComparator()
        }
    }
}
