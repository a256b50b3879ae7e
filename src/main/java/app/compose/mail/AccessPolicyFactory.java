/*
 * Dagger factory that turns an injected AccessPolicy provider into ComposeMailValidator instances.
 */
package app.compose.mail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessPolicyFactory implements Factory<ComposeMailValidator>
{
    public final Provider<AccessPolicy> provider;

    public AccessPolicyFactory(Provider<AccessPolicy> provider)
    {
        this.provider = provider;
    }

    public static AccessPolicyFactory create(Provider<AccessPolicy> provider)
    {
        return new AccessPolicyFactory(provider);
    }

    public static ComposeMailValidator provideInstance(AccessPolicy policy)
    {
        return new ComposeMailValidator(policy);
    }

    @Override
    public ComposeMailValidator get()
    {
        // Each call asks the provider for a policy and wraps it in a new validator; nothing is
        // cached here.
        return provideInstance(provider.get());
    }
}
