/*
 * Dagger factory that builds a new FileSelectionFilter on every get() from a FileUploader provider
 * and a UserSession provider. create only stores the providers, and newFileSelectionFilter builds
 * the filter directly from instances.
 */
package file.transfer;

import app.events.FileUploader;
import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSelectionFilterFactory implements Factory<FileSelectionFilter> {
    public final Provider<FileUploader> fileSystemProvider;

    public final Provider<UserSession> exclusionRulesProvider;

    public FileSelectionFilterFactory(
            Provider<FileUploader> fileSystemProvider,
            Provider<UserSession> exclusionRulesProvider) {
        this.fileSystemProvider = fileSystemProvider;
        this.exclusionRulesProvider = exclusionRulesProvider;
    }

    @Override
    public FileSelectionFilter get() {
        // Both providers are read on every call, in constructor order.
        return newFileSelectionFilter(fileSystemProvider.get(), exclusionRulesProvider.get());
    }

    public static FileSelectionFilterFactory create(
            Provider<FileUploader> fileSystemProvider,
            Provider<UserSession> exclusionRulesProvider) {
        return new FileSelectionFilterFactory(fileSystemProvider, exclusionRulesProvider);
    }

    /** Proxies {@link FileSelectionFilter#FileSelectionFilter}. */
    public static FileSelectionFilter newFileSelectionFilter(
            FileUploader fileSystem,
            UserSession exclusionRules) {
        return new FileSelectionFilter(fileSystem, exclusionRules);
    }
}
