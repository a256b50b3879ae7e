/*
 * Builds email suggestions from the device contacts provider. For each contact row it reads the
 * id, display name and thumbnail, then runs a second query for that contact's email rows. It adds
 * one ContactSuggestion for each valid address. A contact with several addresses yields several
 * suggestions, and a contact without a usable address yields none.
 */
package app.contacts

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Patterns
import app.mail.config.factory.ContactSuggestion

class ContactReader(private val contentResolver: ContentResolver) {

    fun readContacts(): List<ContactSuggestion> {
        val contacts = ArrayList<ContactSuggestion>()
        // A null projection returns all columns; a null cursor leaves the result empty.
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        cursor?.use {
            // If moveToFirst returns false there are no contacts, so the loop is skipped and an
            // empty list is returned.
            if (it.moveToFirst()) {
                do {
                    val id = it.getString(it.getColumnIndex(ContactsContract.Contacts._ID))
                    val name =
                        it.getString(it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val contactImage = it.getString(
                        it.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
                    )?.let { thumb -> Uri.parse(thumb) }
                    // Runs one email query per contact, filtered by CONTACT_ID with the id bound
                    // as a selection argument.
                    val emailCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    emailCursor?.use { ec ->
                        if (ec.moveToFirst()) {
                            do {
                                val email = ec.getString(
                                    ec.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                                )
                                // Skip entries whose address is only repeated as the display name
                                if (
                                    !TextUtils.isEmpty(email)
                                    && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                                    && !email.equals(name, true)) {
                                    // The lookup URI is built from the numeric id, so the id must
                                    // parse as a Long; every address of a contact shares its name
                                    // and thumbnail.
                                    contacts.add(
                                        ContactSuggestion(
                                            id,
                                            ContentUris.withAppendedId(
                                                ContactsContract.Contacts.CONTENT_URI,
                                                id.toLong()
                                            ),
                                            contactImage,
                                            name,
                                            email
                                        )
                                    )
                                }
                            } while (ec.moveToNext())
                            ec.close()
                        }
                    }
                } while (it.moveToNext())
                it.close()
            }
        }
        return contacts
    }
}
