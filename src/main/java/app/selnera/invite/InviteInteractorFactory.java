/*
 * Dagger factory for InviteMembersViewModel, built from three providers: share members, contact
 * suggestions and user search. get() takes a value from each provider and passes them to
 * newInstance, which calls the constructor, so every get() returns a new view model. create is the
 * static way to build the factory itself.
 */
package app.selnera.invite;

import app.mail.config.factory.ContactSuggestionRepository;
import app.mail.sync.factory.ShareMembers;
import app.user.search.UserSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteInteractorFactory implements Factory<InviteMembersViewModel> {
   public final Provider<ShareMembers> shareMembersProvider;
   public final Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider;
   public final Provider<UserSearch> userSearchProvider;

   public InviteInteractorFactory(Provider<ShareMembers> shareMembersProvider, Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider, Provider<UserSearch> userSearchProvider) {
      this.shareMembersProvider = shareMembersProvider;
      this.contactSuggestionRepositoryProvider = contactSuggestionRepositoryProvider;
      this.userSearchProvider = userSearchProvider;
   }

   public static InviteInteractorFactory create(Provider<ShareMembers> shareMembersProvider, Provider<ContactSuggestionRepository> contactSuggestionRepositoryProvider, Provider<UserSearch> userSearchProvider) {
      return new InviteInteractorFactory(shareMembersProvider, contactSuggestionRepositoryProvider, userSearchProvider);
   }

   public static InviteMembersViewModel newInstance(ShareMembers shareMembers, ContactSuggestionRepository contactSuggestionRepository, UserSearch userSearch) {
      return new InviteMembersViewModel(shareMembers, contactSuggestionRepository, userSearch);
   }

   @Override
   public InviteMembersViewModel get() {
      // The providers are read in constructor argument order on every call. Whether they hand back
      // shared or fresh instances is up to the providers, not this class.
      return newInstance(this.shareMembersProvider.get(), this.contactSuggestionRepositoryProvider.get(), this.userSearchProvider.get());
   }
}
