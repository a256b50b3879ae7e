/*
 * Application-wide providers built around one held Context. They form a dependency chain: the
 * cipher factory and the local file store feed createSessionStore, and the resulting
 * SecurePreferencesFactory then feeds the account repository, the fingerprint service and the
 * session controller. createSessionFlags reads device, notification, fingerprint and Firebase
 * instance state. The other methods return platform objects: the logger, the content resolver, the
 * process lifecycle, a resource provider, a mail box registry and the install referrer API.
 * Several methods take a Context parameter, while createLocalStore, getAppContext and getResolver
 * use the held appContext instead.
 */
package app.di.module;

import android.content.ContentResolver;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.account.repo.AccountRepository;
import app.api.remote.InstallRefApi;
import app.api.remote.SessionApi;
import app.contacts.KeyStoreCipher;
import app.mobile.client.presentation.features.fingerprint.FingerprintSupport;
import app.install.InstallReferrerRepository;
import app.logging.AppLogger;
import app.mail.store.MailBoxRegistry;
import app.platform.CipherFactory;
import app.resource.AndroidResourceProvider;
import app.resource.ResourceProvider;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionManager;
import app.session.files.LocalFileStore;
import app.settings.secure.SecurePreferencesFactory;
import app.storage.files.UserStorage;
import app.ui.common.DeviceUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import security.fingerprint.FingerprintAuthService;
import security.fingerprint.FingerprintAuthServiceImpl;

public class AppModule {
    /**
     * createLocalStore passes this context as is. getAppContext reduces it to its application
     * context, and getResolver takes the resolver from it.
     */
    public final Context appContext;

    public AppModule(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Builds a new KeyStoreCipher on every call. Any exception from its constructor, checked or
     * not, is rethrown wrapped in RuntimeException, so callers see a single unchecked failure
     * type.
     */
    public CipherFactory createCipherFactory(Context context) {
        try {
            return new KeyStoreCipher(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the app.session.prefs AccountRepository, a different type from
     * app.account.repo.AccountRepository, by asking the factory for its settings object.
     */
    public app.session.prefs.AccountRepository getAccountRepository(SecurePreferencesFactory factory) {
        return factory.createSettings();
    }

    /**
     * A new object is built per call, and every flag reads live state on each call with no
     * caching.
     */
    public SessionFlags createSessionFlags(Context context) {
        return new SessionFlags() {

            @Override
            public boolean isTablet() {
                return DeviceUtils.isTablet(context);
            }

            @Override
            public String getInstanceId() {
                // Reads the Firebase instance ID through the default FirebaseInstanceId each time
                // the method is called.
                return FirebaseInstanceId.getInstance().getId();
            }

            @Override
            public boolean areNotificationsEnabled() {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }

            @Override
            public boolean hasEnrolledFingerprints() {
                return FingerprintSupport.hasEnrolledFingerprints2(context);
            }

            @Override
            public boolean isFingerprintHardwareDetected() {
                return FingerprintSupport.isHardwareDetected2(context);
            }
        };
    }

    /**
     * Wires the fingerprint service from the secure preferences factory and the flags, which
     * report fingerprint hardware and enrollment state.
     */
    public FingerprintAuthService createFingerprintAuthService(SecurePreferencesFactory sessionProviderFactory,
                                             SessionFlags authProvider) {
        return new FingerprintAuthServiceImpl(sessionProviderFactory, authProvider);
    }

    /**
     * Needs a CipherFactory and a LocalFileStore, so both must be resolvable before any secure
     * preferences, settings repository or session controller can be built.
     */
    public SecurePreferencesFactory createSessionStore(Context context,
                                                CipherFactory cipherFactory,
                                                LocalFileStore systemStore) {
        return new SecurePreferencesFactory(context, cipherFactory, systemStore);
    }
                /**
                 * Delegates to AppLogger.getInstance() instead of constructing a logger.
                 */
                public AppLogger getAppLogger() {
                    return AppLogger.getInstance();
                }

                    /**
                     * Builds a new UserStorage on each call from the held appContext, ignoring any
                     * Context supplied to other methods.
                     */
                    public LocalFileStore createLocalStore() {
                        return new UserStorage(appContext);
                    }

                        /**
                         * Unwraps the held context to its application context, so an Activity
                         * passed to the constructor is not what consumers of this method keep.
                         */
                        public Context getAppContext() {
                            return appContext.getApplicationContext();
                        }

                        public ContentResolver getResolver() {
                            return appContext.getContentResolver();
                        }

                        /**
                         * Returns the process-wide lifecycle from ProcessLifecycleOwner rather
                         * than any single activity's lifecycle.
                         */
                        public Lifecycle getProcessLifecycle() {
                            return ProcessLifecycleOwner.get().getLifecycle();
                        }

                        /**
                         * Allocates a new registry on every call, so whether instances are shared
                         * depends on how the caller scopes this provider.
                         */
                        public MailBoxRegistry createMailBoxRegistry() {
                            return new MailBoxRegistry();
                        }

                        public ResourceProvider createResourceProvider(Context context) {
                            return new AndroidResourceProvider(context);
                        }

                        /**
                         * Takes two different AccountRepository types: the first from
                         * app.account.repo, the second from app.session.prefs, the kind
                         * getAccountRepository returns. Both are passed to SessionManager in the
                         * same order, so swapping them at a call site would not compile.
                         */
                        public SessionController createController(
                            AccountRepository accountRepository,
                            SessionApi sessionApi,
                            app.session.prefs.AccountRepository accountRepository1,
                            SecurePreferencesFactory securePrefsFactory,
                            SessionFlags authProvider,
                            ResourceProvider resourceProvider) {
                            return new SessionManager(
                                accountRepository,
                                sessionApi,
                                accountRepository1,
                                securePrefsFactory,
                                authProvider,
                                resourceProvider
                            );
                        }

                            /**
                             * Builds a new InstallReferrerRepository from the given context on
                             * every call.
                             */
                            public InstallRefApi createInstallRefApi(Context context) {
                                return new InstallReferrerRepository(context);
                            }
                        }
