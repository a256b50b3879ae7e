/*
 * Persists one mail draft and one mail entity as Gson JSON strings inside a SecurePreferences file
 * named by MAIL_PREF_KEY. Each save serialises its object and commits it under its own key,
 * replacing whatever was stored there before. Each getter reads that string back and deserialises
 * it with a new Gson instance. The draft and the entity use separate keys, so saving one never
 * overwrites the other.
 */
package app.prefs.store

import android.content.Context
import app.compose.mail.MailDraft
import app.platform.CipherFactory
import app.settings.secure.SecurePreferences
import com.garrito.kiteworks.domain.entity.MailEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MailDraftStore(rsaCipherDataSource: CipherFactory, context: Context) {

    var prefs: SecurePreferences = SecurePreferences(context, rsaCipherDataSource, MAIL_PREF_KEY)

    val composeMail: MailDraft
        get() {
            val json = prefs.getString(COMPOSE_MAIL_PREF_KEY, "")
            // The anonymous TypeToken subclass captures MailDraft as a reflective Type that Gson
            // deserialises into.
            val tClass = object : TypeToken<MailDraft>() {}.type
            return Gson().fromJson<MailDraft>(json, tClass)
        }

    val savedComposeMail: MailDraft
        get() {

            // Reads the same key as composeMail, so both properties return the same stored draft.
            val savedMailJson = prefs.getString(COMPOSE_MAIL_PREF_KEY, "")
            val tClass = object : TypeToken<MailDraft>() {}.type
            return Gson().fromJson<MailDraft>(savedMailJson, tClass)

        }

    val mailEntity: MailEntity
        get() {

            val savedMailJson = prefs.getString(MAIL_ENTITY_PREF, "")
            val tClass = object : TypeToken<MailEntity>() {}.type
            return Gson().fromJson<MailEntity>(savedMailJson, tClass)

        }

    /**
     * Delegates to saveComposeMailDraft, so both save methods write the compose_mail key.
     */
    fun saveComposeMail(composeMail: MailDraft) {
        saveComposeMailDraft(composeMail)
    }

    fun saveComposeMailDraft(composeMail: MailDraft) {
        val editor = prefs.edit()
        editor.putString(COMPOSE_MAIL_PREF_KEY, Gson().toJson(composeMail))
        editor.commit()
    }

    fun saveMailEntity(mailEntity: MailEntity) {
        val editor = prefs.edit()
        editor.putString(MAIL_ENTITY_PREF, Gson().toJson(mailEntity))
        editor.commit()
    }

    companion object {
        private val MAIL_PREF_KEY = "MailEntityPref"
        private val COMPOSE_MAIL_PREF_KEY = "compose_mail"
        private val MAIL_ENTITY_PREF = "mail_entity"
    }
}
