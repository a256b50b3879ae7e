package app.paging;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;
import app.selection.diff.ContentComparable;
import app.selection.diff.ItemComparisons;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * PagedViewModel allows you to obtain paginated data as well as refresh it.
 * This view model exposes observePagingState() which returns all the loaded items as well as a call to refresh the content by calling
 * refresh(). It also exposes a call to load the next page loadNextPage().
 *
 * @param <T> The type of data that is going to hold each item
 */
public abstract class PagedViewModel<T extends ContentComparable> extends StatefulViewModel {

    @Nullable
    public Disposable cacheSubscription;
    @Nullable
    public Disposable loadSubscription;
    /**
     * Set from the size of the last page and cleared by refresh(). While set, loadNextPage() only
     * runs when isLoading() is true.
     */
    public boolean endReached;
    /**
     * Set by refresh() and cleared by the first comparison in areStatesEqual. This lets an equal
     * state through after a refresh.
     */
    public boolean skipNextUpdate;
    public final MutableLiveData<PagedState<T>> pagingState = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>();
    public int pageSize = 20;

    public PagedViewModel(NetworkMonitor networkMonitor) {
        super(networkMonitor);
    }

    /**
     * Creates the complete page state object that will be stored.
     */
    private PagedState<T> buildState(List<T> items)  {
        // The "loading" flag is hasPendingWork(), so it is also true when offline or when the end
        // is reached. "refreshing" copies skipNextUpdate from before the comparator clears it.
        return new PagedState<>(items, hasPendingWork(), skipNextUpdate);
    }

    /**
     * Compares 2 states. In case we find skipNextUpdate set to True, we simply set it to False and return
     * False right away so the new state is always emitted.
     */
    private boolean areStatesEqual(PagedState<T> oldItem, PagedState<T> newItem)  {
        if (skipNextUpdate) {
            skipNextUpdate = false;
            return false;
        }
        // "refreshing" is left out of equality, so states that differ only in it count as equal.
        return ItemComparisons.itemsEqual(oldItem, newItem);
    }

    private void onPageLoaded(List<T> pageItems)  {
        loadStatus.setValue(new LoadStatus(1));
    }

    private void onPageError(Throwable throwable)  {
        loadStatus.setValue(new LoadStatus(2));
    }

    public void loadNextPage() {
        final boolean isError = isLoading();
        if (isError) {
            // 0: loading started, 1: page loaded, 2: page failed
            loadStatus.setValue(new LoadStatus(0));
        }

        if (isError || !endReached) {
            // Disposes the previous request so a late result can't overwrite endReached.
            cancelLoad();
            // An empty page becomes an empty list, so singleOrError() doesn't fail and
            // updateEndReached sees size 0.
            loadSubscription = getRxTransformers().subscribeSingle(createPageSource(pageSize).defaultIfEmpty(Collections.emptyList())
                    .singleOrError()
                    .compose(getRxTransformers().applySingleSchedulers(io.reactivex.schedulers.Schedulers.io()))
                    .doOnSuccess(this::onPageLoaded)
                    .doOnError(this::onPageError), this::updateEndReached);
        }
    }

    public LiveData<LoadStatus> getLoadStatus() {
        return loadStatus;
    }

    public void updateEndReached(List<T> items) {
        // Any page shorter than pageSize ends paging. With pageSize 20, a page of 12 or 0 items
        // sets endReached; a page of 20 clears it.
        endReached = !(items.size() == pageSize);
    }

    @CallSuper
    public void refresh() {
        // Cleared before loadNextPage(), otherwise a list that had reached its end would load
        // nothing.
        endReached = false;
        skipNextUpdate = true;
        // Clears what observers show before the new first page comes in.
        pagingState.setValue(null);
        loadNextPage();
    }

    public void cancelLoad() {
        if ((loadSubscription != null) && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    /**
     * Returns the paging state, subscribing to the data source on the first call.
     */
    public LiveData<PagedState<T>> observePagingState() {
        // Subscribes only on the first call; later calls return the same LiveData.
        if (cacheSubscription == null) {
            cacheSubscription = createDataSource().map(this::buildState)
                    .distinctUntilChanged(this::areStatesEqual)
                    .compose(getRxTransformers().applySchedulers(io.reactivex.schedulers.Schedulers.io()))
                    .subscribe(pagingState::setValue, this::onError3);
            getRxTransformers().addDisposable(cacheSubscription);
        }

        return pagingState;
    }

    public boolean hasPendingWork() {
        return isOffline() || isLoading() || endReached;
    }

    public final boolean isOffline() {
        return stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE;
    }

    public abstract io.reactivex.Flowable<List<T>> createDataSource();

    public abstract Observable<List<T>> createPageSource(int pageSize);

    public abstract boolean isLoading();

    public static class PagedState<T extends ContentComparable> implements ContentComparable {
        public List<T> items;
        public boolean loading;
        public boolean refreshing;

        public PagedState(List<T> items, boolean loading, boolean refreshing) {
            this.items = items;
            this.loading = loading;
            this.refreshing = refreshing;
        }

        @Override
        public int contentHash() {
            // Matches contentEquals: only loading and items count, refreshing does not.
            return Objects.hash(loading) + ItemComparisons.listHash(items);
        }

        @Override
        public boolean contentEquals(Object other) {
            if (this == other) return true;
            // Needs the exact class, so a subclass instance is never equal.
            if ((other == null) || PagedState.class != other.getClass()) {
                return false;
            }
            PagedState<T> that = (PagedState<T>) other;
            return (loading == that.loading) && ItemComparisons.listsEqual(that.items, items);
        }

        public List<T> getItems() {
            return items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if ((other == null) || PagedState.class != other.getClass()) {
                return false;
            }
            PagedState<T> that = (PagedState<T>) other;
            return (loading == that.loading) && Objects.equals(items, that.items);
        }

        public boolean isLoading() {
            return loading;
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        @Override
        public int hashCode() {
            return Objects.hash(items, loading);
        }
    }
}
