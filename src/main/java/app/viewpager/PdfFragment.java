/*
 * Shows a PDF as one rendered image per page in a RecyclerView and reports loading, page changes
 * and taps to DocumentListeners. newInstance stores the data provider and configuration, onCreate
 * opens the document in the background, and onDocumentLoaded stores it, fills the list if the view
 * already exists and tells listeners. Either side may come first: onCreateView fills the list
 * itself when the document is already loaded. The current page, pageIndex, is shared by scrolling,
 * setPageIndex and executeAction, and every change goes through notifyPageChanged, which stays
 * silent before loading and between beginNavigation and endNavigation.
 */
package app.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.utils.Size;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.Annotation;
import app.annotation.action.Action;
import app.annotation.action.GoToAction;
import app.document.Document;
import app.document.DocumentLoader;
import app.document.DocumentProvider;
import app.document.ImageDocumentSource;
import app.pdf.listeners.DocumentListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the pages of a PDF document, read from a DataProvider, in a scrolling list, and tells its
 * DocumentListeners about loading, page changes and taps.
 */
public class PdfFragment extends Fragment {

    @Nullable
    public DataProvider dataProvider;
    @Nullable
    public PdfConfiguration configuration;
    @Nullable
    public Document document;
    @Nullable
    public Annotation selectedAnnotation;
    /**
     * A CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * while being notified without breaking the loop.
     */
    @NonNull
    public final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    /**
     * Set in onCreateView and cleared in onDestroyView, so null means there is currently no view
     * to update.
     */
    @Nullable
    public RecyclerView pages;
    @Nullable
    public Disposable loading;
    /**
     * Starts at 0. Kept on the fragment rather than the view, so a recreated view scrolls back to
     * it.
     */
    public int pageIndex;
    /**
     * Page changes made between beginNavigation and endNavigation are reported once, at the end.
     */
    public boolean navigating;
    /**
     * The page at beginNavigation, compared with pageIndex at endNavigation.
     */
    public int navigationStartPage;

    /**
     * A fragment that opens the document of the data provider with the configuration.
     */
    @NonNull
    public static PdfFragment newInstance(@NonNull DataProvider dataProvider, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        // Both values are kept in fields, not in the arguments bundle, so a fragment recreated by
        // the system has neither.
        fragment.dataProvider = dataProvider;
        fragment.configuration = configuration;
        return fragment;
    }

    @Nullable
    public Document getDocument() {
        return document;
    }

    @Nullable
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void addDocumentListener(@NonNull DocumentListener listener) {
        documentListeners.add(listener);
    }

    public void removeDocumentListener(@NonNull DocumentListener listener) {
        documentListeners.remove(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataProvider == null) {
            // Recreated by the system without its data provider: the host sets a new fragment.
            return;
        }
        // Opening and getDocument run on the io scheduler, results arrive on the main thread so
        // the handlers may touch views, and the Disposable lets onDestroy cancel a load still
        // running.
        loading = DocumentLoader.openDocumentAsync(requireContext(), new ImageDocumentSource(dataProvider))
                .map(DocumentProvider::getDocument)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDocumentLoaded, this::onDocumentLoadFailed);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(requireContext());
        // A null configuration gives a vertical list.
        boolean horizontal = configuration != null && configuration.getScrollDirection() == PageScrollDirection.HORIZONTAL;
        recycler.setLayoutManager(new LinearLayoutManager(requireContext(),
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first visible item counts as the current page, and only a change is
                // reported, so scrolling within one page sends nothing. NO_POSITION appears while
                // the list is empty.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION && first != pageIndex) {
                    pageIndex = first;
                    notifyPageChanged();
                }
            }
        });
        pages = recycler;
        // The document loaded before this view was created, so the adapter is installed here and
        // the list restored to the saved page.
        if (document != null) {
            recycler.setAdapter(new PageAdapter(document));
            recycler.scrollToPosition(pageIndex);
        }
        return recycler;
    }

    @Override
    public void onDestroyView() {
        // After this, loading and setPageIndex skip the view work.
        pages = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early without a data provider.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }

    private void onDocumentLoaded(@NonNull Document loaded) {
        // Stored before listeners run, so getDocument inside a callback already returns it.
        document = loaded;
        if (pages != null) {
            pages.setAdapter(new PageAdapter(loaded));
        }
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(loaded);
        }
        notifyPageChanged();
    }

    /**
     * The document stays null, so setPageIndex, page notifications and taps all do nothing
     * afterwards.
     */
    private void onDocumentLoadFailed(@NonNull Throwable throwable) {
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoadFailed(throwable);
        }
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        // Requests before loading or outside the page range are dropped: a 10-page document
        // accepts 0 to 9, and 10 or -1 is ignored.
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return;
        }
        this.pageIndex = pageIndex;
        if (pages != null) {
            // The animated scroll puts the target page's top at the top of a vertical list. The
            // jump uses offset 0 for the same result without animation.
            if (animated) {
                RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(pages.getContext()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                scroller.setTargetPosition(pageIndex);
                pages.getLayoutManager().startSmoothScroll(scroller);
            } else {
                ((LinearLayoutManager) pages.getLayoutManager()).scrollToPositionWithOffset(pageIndex, 0);
            }
        }
        // Listeners hear of the new page at once, while an animated scroll may still be running.
        notifyPageChanged();
    }

    public void beginNavigation() {
        navigating = true;
        // Example: begin on page 2, move to 5, then back to 2, and endNavigation reports nothing;
        // ending on 5 sends one change.
        navigationStartPage = pageIndex;
    }

    public void endNavigation() {
        navigating = false;
        if (pageIndex != navigationStartPage) {
            notifyPageChanged();
        }
    }

    public void setSelectedAnnotation(@Nullable Annotation annotation) {
        selectedAnnotation = annotation;
    }

    /**
     * Carries out a go-to action; the viewer has no handler for other actions.
     */
    public void executeAction(@NonNull Action action) {
        if (action instanceof GoToAction) {
            setPageIndex(((GoToAction) action).getPageIndex(), true);
        }
    }

    private void notifyPageChanged() {
        // Inside a navigation the change waits for endNavigation, which compares pages.
        if (navigating || document == null) {
            return;
        }
        for (DocumentListener listener : documentListeners) {
            listener.onPageChanged(document, pageIndex);
        }
    }

    private void onPageTapped(int page) {
        if (document == null) {
            return;
        }
        // Listeners are asked in order, and the first to return true takes the tap, so no later
        // listener and no document click sees it. The null arguments mean no tap point or
        // annotation is passed.
        for (DocumentListener listener : documentListeners) {
            if (listener.onPageClick(document, page, null, null, null)) {
                return;
            }
        }
        for (DocumentListener listener : documentListeners) {
            if (listener.onDocumentClick()) {
                return;
            }
        }
    }

    /**
     * One image per page, as wide as the list and as high as the page's proportions make it.
     */
    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter keeps the document it was built with, independent of the fragment's field.
         */
        private final Document document;

        PageAdapter(@NonNull Document document) {
            this.document = document;
        }

        @Override
        public int getItemCount() {
            return document.getPageCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            View parent = pages;
            // Before the list is laid out its width is 0, so the screen width is used instead.
            int width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                    : page.getResources().getDisplayMetrics().widthPixels;
            Size size = document.getPageSize(position);
            // The height follows the page's proportions, at least 1 px. Example: width 1080 and a
            // 612 by 792 page give 1080 × 792 / 612 = 1397.6, rounded to 1398.
            int height = Math.max(1, Math.round(width * size.height / size.width));
            // The page is rendered on the main thread each time it is bound, at the computed size.
            page.setImageBitmap(document.renderPageToBitmap(page.getContext(), position, width, height));
            // Page numbers are spoken from 1, so position 0 reads as 1.
            page.setContentDescription(String.valueOf(position + 1));
            // The position is looked up at click time, so it follows later changes in the adapter
            // instead of the position at bind time.
            page.setOnClickListener(v -> onPageTapped(holder.getBindingAdapterPosition()));
        }
    }
}
