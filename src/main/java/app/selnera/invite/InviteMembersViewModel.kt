/*
 * Holds an invite-members screen's state: chosen recipients, selected role, search suggestions and
 * a one-shot invite result. Search has two modes. CONTACTS loads the contact list once and caches
 * it. LDAP, once switched on, feeds input through a debounced PublishSubject to the user search.
 * Clearing the input returns to CONTACTS and disposes the LDAP pipeline, so switchToLdapSearch
 * must run again to resume it. folderId must be set before inviteMembers sends the recipients with
 * the selected role.
 */
package app.selnera.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrito.kiteworks.domain.entity.UserEntity
import app.action.base.ActionResult
import app.mail.config.factory.ContactSuggestion
import app.mail.config.factory.ContactSuggestionRepository
import app.mail.sync.factory.ShareMembers
import app.mail.sync.factory.InviteMembersError as ShareMembersError
import app.model.MailRecipient
import app.model.Permission
import app.rateapp.BaseViewModel
import app.ui.common.rx.RxPresenter
import app.ui.livedata.SingleLiveEvent
import app.ui.search.source.SuggestionResults
import app.ui.search.source.SuggestionType.CONTACTS
import app.ui.search.source.SuggestionType.LDAP
import app.user.search.UserSearch
import app.util.result.Result
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

class InviteMembersViewModel(private val inviteMembersUseCase: ShareMembers,
                             private val getContactsSuggestionsUseCase: ContactSuggestionRepository,
                             private val ldapUserService: UserSearch
) : BaseViewModel() {

    private val inviteResultSubject = SingleLiveEvent<ActionResult<List<MailRecipient?>?>>()
    private val recipientsLiveData = MutableLiveData<List<MailRecipient>?>()
    private val _selectedRoleIdLiveData = MutableLiveData<Int>()
    private val suggestionsLiveData = MutableLiveData<SuggestionResults?>()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so set it before
     * inviteMembers.
     */
    lateinit var folderId: String
    /**
     * Cache of the first successful load; while non-null, loadContacts fetches nothing.
     */
    private var contacts: List<ContactSuggestion>? = null
    private val defaultRoleId = Permission.Role.COLLABORATOR.roleId
    private var searchMode = CONTACTS
    private var searchInput = ""
    /**
     * first is true only for the search fired by switchToLdapSearch; SearchDelay uses it to skip
     * the delay.
     */
    private val searchSubject = PublishSubject.create<Pair<Boolean, String>>()
    private var searchDisposable: Disposable? = null
    /**
     * Nothing resets this, so once set, contacts are never fetched again.
     */
    private var contactsLoadDisabled = false
    val recipients: LiveData<List<MailRecipient>?>
        get() = recipientsLiveData
    val selectedRoleId: LiveData<Int>
        get() = _selectedRoleIdLiveData
    val suggestions: LiveData<SuggestionResults?>
        get() = suggestionsLiveData
    val inviteResult: LiveData<ActionResult<List<MailRecipient?>?>>
        get() = inviteResultSubject

    init {
        // setValue here gives selectedRoleId a value before any observer attaches.
        _selectedRoleIdLiveData.value = defaultRoleId
    }

    fun inviteMembers() {
        val roleId = _selectedRoleIdLiveData.value ?: defaultRoleId
        // Uses the current recipient list, or an empty one, with the selected role; retrySingle is
        // applied before results reach the callback.
        rxTransformers.execute(
            inviteMembersUseCase.addMembers(recipientsLiveData.value ?: emptyList(), roleId, folderId)
                .subscribeOn(Schedulers.io())
                .compose(retrySingle()),
            object : RxPresenter.ResultCallback<Result<Void, out ShareMembersError>> {
                override fun onResult(c: Result<Void, out ShareMembersError>) {
                    c.onSuccess {
                        // Code 1 with null data; errors post codes 2 or 3, and error types other
                        // than these two post nothing.
                        inviteResultSubject.postValue(ActionResult.success<List<MailRecipient?>?>(1, null))
                    }
                    c.onFailure {
                        when (it) {
                            is ShareMembersError.Offline -> inviteResultSubject.postValue(ActionResult.loading<List<MailRecipient?>?>(2, null))
                            is ShareMembersError.InvalidRecipientsError -> inviteResultSubject.postValue(ActionResult.loading<List<MailRecipient?>?>(3, null, it.invalidRecipients))
                        }
                    }
                }
            }
        )
    }

    fun onSearchInputChanged(input: String) {
        searchInput = input
        // Empty input disposes the LDAP pipeline and posts the cached contacts, or an empty list,
        // tagged CONTACTS.
        if (input.isEmpty()) {
            searchMode = CONTACTS
            val d1 = searchMode
            searchDisposable?.dispose()
            if (contacts != null) {
                suggestionsLiveData.postValue(SuggestionResults.Value(contacts!!, searchMode))
            } else {
                suggestionsLiveData.postValue(SuggestionResults.Value(emptyList(), d1))
            }
        }
        // Empty input always lands in CONTACTS here. Typed input in LDAP mode goes to the
        // debounced search, while in CONTACTS mode loadContacts refetches only if nothing is
        // cached.
        when (searchMode) {
            CONTACTS -> loadContacts()
            LDAP -> searchSubject.onNext(Pair(false, searchInput))
            else -> {
            }
        }
    }

    fun switchToLdapSearch() {
        // Prevents a second subscription to searchSubject while one is active.
        if (searchMode === LDAP) return
        searchMode = LDAP
        // Captured so results are tagged LDAP even if searchMode later changes.
        val d1 = searchMode
        searchDisposable = searchSubject.debounce(SearchDelay())
            .observeOn(Schedulers.io())
            .flatMapSingle { pair: Pair<Boolean, String> ->
                suggestionsLiveData.postValue(SuggestionResults.CriteriaResults(pair.second))
                // Errors go to onError3 and become an empty list, so one failed search does not
                // end the pipeline.
                ldapUserService.searchUsers(pair.second)
                    .doOnError { onError3(it) }
                    .onErrorReturnItem(emptyList())
            }
            .map(SuggestionMapper())
            .subscribe(
                { list: List<ContactSuggestion> -> suggestionsLiveData.postValue(SuggestionResults.Value(list, d1)) })
            { throwable: Throwable -> onError3(throwable) }
        // Runs the current input at once through the new pipeline.
        searchSubject.onNext(Pair(true, searchInput))
    }

    fun addRecipient(recipient: MailRecipient) {
        // Trims the caller's object in place, not a copy.
        recipient.email = recipient.email.trim()
        // Appends without checking for duplicates; setValue requires the main thread.
        recipientsLiveData.value = (if (recipientsLiveData.value != null) recipientsLiveData.value else emptyList())?.plus(recipient)
    }

    fun disableContactsLoading() {
        contactsLoadDisabled = true
    }

    fun removeRecipient(recipient: MailRecipient) {
        // Drops every entry with that exact email, so duplicates are removed together.
        recipientsLiveData.value = (if (recipientsLiveData.value != null) recipientsLiveData.value else emptyList())?.filter { recipient1 -> recipient1.email != recipient.email }
    }

    fun selectRole(roleId: Int) {
        _selectedRoleIdLiveData.setValue(roleId)
    }

    public override fun onCleared() {
        super.onCleared()
        // searchDisposable is not held by rxTransformers, so it is disposed here separately.
        searchDisposable?.dispose()
    }

    private fun loadContacts() {
        if (contacts == null && !contactsLoadDisabled) {
            rxTransformers.execute(
                getContactsSuggestionsUseCase.observeSuggestions()
                    .subscribeOn(Schedulers.io()),
                object : RxPresenter.ResultCallback<Result<List<ContactSuggestion>, SuggestionResults>> {
                    override fun onResult(c: Result<List<ContactSuggestion>, SuggestionResults>) {
                        c.onSuccess {
                            contacts = it
                            // Tagged with searchMode at delivery time, which may be LDAP if the
                            // mode switched during the load.
                            suggestionsLiveData.postValue(SuggestionResults.Value(contacts!!, searchMode))
                        }
                        c.onFailure {
                            // The failure value is already a SuggestionResults and is posted as
                            // is.
                            suggestionsLiveData.postValue(it)
                        }
                    }
                })
        }
    }

    private class SuggestionMapper : Function<List<UserEntity>, List<ContactSuggestion>> {
        override fun apply(it: List<UserEntity>): List<ContactSuggestion> {
            // Keeps userId, name and email and leaves the other two fields null.
            return it.map { userEntity -> ContactSuggestion(userEntity.userId, null, null, userEntity.name, userEntity.email!!) }
        }
    }

    // An initial search (first == true) runs at once, typed input waits for the debounce delay
    private class SearchDelay : Function<Pair<Boolean, String>, ObservableSource<Long>> {
        override fun apply(searchPair: Pair<Boolean, String>): ObservableSource<Long> {
            // With debounce, an empty source lets the item pass at once, while input replaced
            // within 500 ms by newer input is dropped.
            return if (searchPair.first) Observable.empty() else Observable.timer(SEARCH_DELAY, TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        /**
         * Milliseconds, per the timer call in SearchDelay.
         */
        private const val SEARCH_DELAY = 500L
    }
}
