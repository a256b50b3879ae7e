package h.a.b.h.b.n.recent;

import i.a;
import i.b.e_2;

public final class RecentFilesProviderFactory implements e_2<RecentFilesViewModelProvider> {

    /**
     * Creates a new provider around the given argument on every call.
     */
    public static RecentFilesViewModelProvider create(a<RecentFilesViewModel> viewModelProvider2) {
        return new RecentFilesViewModelProvider(viewModelProvider2);
    }
}
