/*
 * Supplies ContactSuggestionRepository objects built from a ContactReader and a PermissionChecker.
 * get() resolves both providers on each call and hands them to provide, which calls the
 * constructor. create stores the two providers without resolving them.
 */
package app.mail.config.factory;

import app.contacts.ContactReader;
import app.contacts.PermissionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactSuggestionRepositoryFactory
    implements Factory<ContactSuggestionRepository> {
  public final Provider<ContactReader> contactReader;
  public final Provider<PermissionChecker> permissionChecker;

  public ContactSuggestionRepositoryFactory(
      Provider<ContactReader> contactReader,
      Provider<PermissionChecker> permissionChecker) {
    this.contactReader = contactReader;
    this.permissionChecker = permissionChecker;
  }

  public static ContactSuggestionRepositoryFactory create(
      Provider<ContactReader> contactReader,
      Provider<PermissionChecker> permissionChecker) {
    return new ContactSuggestionRepositoryFactory(contactReader, permissionChecker);
  }

  public static ContactSuggestionRepository provide(
      ContactReader contactReader,
      PermissionChecker permissionChecker) {
    return new ContactSuggestionRepository(contactReader, permissionChecker);
  }

  @Override
  public ContactSuggestionRepository get() {
    // The reader comes first and the checker second, matching the constructor; each call returns a
    // new repository.
    return provide(contactReader.get(), permissionChecker.get());
  }
}
