/*
 * Supplies a RecyclerView with one thumbnail cell per document page. onCreateViewHolder builds a
 * FrameLayout holding one ImageView. onBindViewHolder sets margins and gravity, shows a gl
 * placeholder and calls loadThumbnail. loadThumbnail builds a qc request for mc.a, runs
 * PageBorderTransform and PdfThumbnailBar.a on the e0.r().a() scheduler, and applies the drawable
 * on the main thread through a weak view reference. styleParams feeds the colors and sizes, and
 * every setter calls refreshPaints so the cached sizes and scale factors follow it.
 */
package app.thumbnails;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.gl;
import com.pspdfkit.internal.ih;
import com.pspdfkit.internal.jh;
import com.pspdfkit.internal.mc;
import com.pspdfkit.internal.q7;
import com.pspdfkit.internal.qc;
import com.pspdfkit.internal.sb;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import app.crypto.ResourceIds;
import app.core.StringIds;
import app.annotation.AnnotationType;
import viewer.config.ViewerConfig;
import app.appearance.PageRenderConfig;
import app.document.Document;
import app.document.PageEdge;
import app.annotation.presenter.AnnotationPresenter;
import app.annotation.presenter.MatrixDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridAdapter.ThumbnailViewHolder> {

    public final Context context;
    /**
     * Source of the item count, page sizes, page binding and render requests; loadThumbnail also
     * hands it to PageBorderTransform as its Document.
     */
    public final sb document;
    public final int pageSpacing;
    public final Paint bitmapPaint;

    /**
     * Set once by jh.a. When true, selection works on page pairs, margins follow applyPageMargins
     * and PageBorderTransform crops one side.
     */
    public boolean dualPageMode;

    /**
     * Read from config.isAutoSaveEnabled(). It is fed to every d.a check and decides which page of
     * a pair isPageSelected folds down.
     */
    public boolean rightToLeft;

    /**
     * Compared by isPageSelected. In dual page mode it must be the index a pair folds to, such as
     * 2 for pages 2 and 3 left to right.
     */
    public int selectedPage;

    /**
     * Highlight stroke width, truncated at construction. Each cell is widened by it on both sides,
     * and refreshPaints never updates it.
     */
    public final int strokeWidth;

    /**
     * Copied from styleParams by refreshPaints. A height of zero makes loadThumbnail return a
     * disposed handle without rendering.
     */
    public int thumbnailHeight;
    public int thumbnailWidth;

    /**
     * Stroke widths and the corner radius divided by the thumbnail area; PageBorderTransform
     * multiplies them by the rendered bitmap area to get pixel sizes.
     */
    public float strokeWidthScale;
    public float borderWidthScale;
    public float cornerRadiusScale;

    /**
     * refreshPaints overwrites the colors of both caller paints from styleParams, so colors set on
     * them directly last only until its next run.
     */
    public final Paint pageBorderPaint;
    public final Paint highlightPaint;

    /**
     * refreshPaints reads a as border color, b as highlight color, c as width and d_4 as height;
     * the four setters write exactly those fields.
     */
    public q7 styleParams;

    public final boolean nightMode;
    /**
     * True for a right-edge page binding. It is used in the d.a gravity and margin checks and
     * passed to PageBorderTransform as atEnd.
     */
    public final boolean rightEdge;

    @NonNull
    public OnThumbnailClickListener clickListener;
    @NonNull
    public final PageRenderConfig options;
    @ColorInt public final int backgroundColor;
    public final ArrayList<AnnotationType> pageRenderItems;

    public List<AnnotationPresenter> drawableProviders = new ArrayList<>();
    public boolean selectionEnabled = false;

    public ThumbnailGridAdapter(Context context, sb document, int pageSpacing,
                                @NonNull Paint pageBorderPaint, @NonNull Paint highlightPaint,
                                @NonNull ViewerConfig config, @NonNull OnThumbnailClickListener clickListener,
                                @Nullable q7 styleParams, @Nullable Integer selectedPage) {
        this.context = context;
        this.document = document;
        this.pageSpacing = pageSpacing;
        this.options = ih.c(config,document);
        this.backgroundColor = options.backgroundColor;

        this.nightMode = options.invertColors;

        this.pageRenderItems = new ArrayList<AnnotationType>(config.getAnnotationList());

        this.pageBorderPaint = pageBorderPaint;
        this.highlightPaint = highlightPaint;

        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setFilterBitmap(true);

        this.clickListener = clickListener;

        this.strokeWidth = (int) highlightPaint.getStrokeWidth();

        this.dualPageMode = jh.a(context,document,config);
        this.rightToLeft = config.isAutoSaveEnabled();

        this.styleParams = styleParams == null ? new q7(context) : styleParams;
        this.selectedPage = selectedPage != null ? selectedPage : 0;

        this.rightEdge = document.getPageBinding() == PageEdge.RIGHT_EDGE;

        // Must come last, because it reads styleParams and sets the sizes and scale factors that
        // onCreateViewHolder and loadThumbnail depend on.
        refreshPaints();
    }

    /**
     * Throws Exception only to fit RxJava's Consumer. A failed render just logs and leaves the
     * view's current drawable in place.
     */
    public static void logRenderError(Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.ThumbnailGrid", throwable, "Failed to render thumbnail image!");
    }

    /**
     * Called on the main thread by the subscriber from createDrawableConsumer; if the view was
     * already collected, the drawable is dropped. In dual page mode it repeats onBindViewHolder's
     * choice: centered when d.a with the page count holds, else end-aligned when d.a with
     * rightEdge holds, else start-aligned.
     */
    private void applyThumbnail(WeakReference<ImageView> imageViewWeakReference, int pageIndex, Drawable drawable) throws Exception {
        ImageView imageView = imageViewWeakReference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);

            //align images properly if in dual page
            if (dualPageMode) {
                if ( d.a(pageIndex, rightToLeft, document.getPageCount())) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.CENTER;
                } else if (d.a(pageIndex, rightToLeft, rightEdge)) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                } else {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                }
            }
        }
    }

    /**
     * Gives each dual page cell pageSpacing on at most one side. The first page gets it on the
     * right and the last page on the left, each only when d.a with the page count holds. A middle
     * page gets it on the left when d.a with rightEdge holds, else on the right. Index 0 is tested
     * first, so a one-page document follows the first-page rule.
     */
    public final void applyPageMargins(ThumbnailViewHolder holder, int pageIndex) {
        if (pageIndex == 0) {
            if (d.a(pageIndex, rightToLeft, document.getPageCount())) {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            } else {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else if (pageIndex == document.getPageCount() - 1) {
            if (d.a(pageIndex, rightToLeft, document.getPageCount())) {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else {
            if (d.a(pageIndex, rightToLeft, rightEdge)) {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            }
        }
    }

    /**
     * Puts pageSpacing on every inner side, so neighbouring cells are two spacings apart and the
     * outer ends sit flush. With pageSpacing 8 and three pages, page 0 gets (0,0,8,0), page 1 gets
     * (8,0,8,0) and page 2 gets (8,0,0,0); a one-page document gets no margins.
     */
    public final void applySinglePageMargins(ThumbnailViewHolder holder, int pageIndex) {
        if(document.getPageCount() == 1) {
            ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (pageIndex == 0) {
            ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
        } else if (pageIndex == document.getPageCount() - 1) {
            ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams)ThumbnailViewHolder.getContainer(holder).getLayoutParams()).setMargins(pageSpacing, 0, pageSpacing, 0);
        }
    }

    /**
     * No notify is sent, so only thumbnails loaded afterwards carry the new value into their
     * render request.
     */
    public void setSelectionEnabled(boolean enabled){
        if(selectionEnabled == enabled) return;
        selectionEnabled = enabled;
    }

    /**
     * Each of these setters writes one styleParams field and calls refreshPaints without
     * notifying. Bound cells keep their bitmap until they are rebound, and a cell keeps the size
     * set when its holder was created.
     */
    public void setHighlightColor(@ColorInt int color) {
        styleParams.b = color;
        refreshPaints();
    }

    public void setBorderColor(@ColorInt int color) {
        styleParams.a = color;
        refreshPaints();
    }

    public void setThumbnailHeight(@IntRange(from = 1) int height) {
        styleParams.d_4 = height;
        refreshPaints();
    }

    public void setThumbnailWidth(@IntRange(from = 1) int width) {
        styleParams.c = width;
        refreshPaints();
    }

    @Override
    public int getItemCount() {
        return document.getPageCount();
    }

    /**
     * Copies the colors to the paints and the sizes from styleParams, then divides each stroke
     * width by width × height. For example, width 64 and height 128 give an area of 8192, so a
     * highlight stroke of 4 gives a scale of 4/8192. PageBorderTransform multiplies this back to 4
     * for a 64×128 bitmap and to 2 for a 32×128 one.
     */
    public final void refreshPaints() {
        pageBorderPaint.setColor(styleParams.a);
        highlightPaint.setColor(styleParams.b);

        thumbnailWidth = styleParams.c;
        thumbnailHeight = styleParams.d_4;
        int totalSize = thumbnailWidth * thumbnailHeight;
        strokeWidthScale = highlightPaint.getStrokeWidth() / totalSize;
        borderWidthScale = pageBorderPaint.getStrokeWidth() / totalSize;
        cornerRadiusScale = 15 / ((float) totalSize);
    }

    /**
     * Width wraps and height fills the container; with adjustViewBounds and FIT_CENTER the image
     * keeps its drawable's aspect ratio. Gravity starts centered, and binding may move it.
     */
    @NonNull
    public final ImageView createThumbnailView(FrameLayout root) {
        ImageView newThumbnailView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        newThumbnailView.setLayoutParams(layoutParams);
        newThumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        newThumbnailView.setAdjustViewBounds(true);
        newThumbnailView.setImageBitmap(null);
        newThumbnailView.setPadding(0, 0, 0, 0);
        newThumbnailView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        root.addView(newThumbnailView);

        return newThumbnailView;
    }

    @NonNull
    public final Size getPageSize(int page) {
        return document.getPageSize(page);
    }

    /**
     * Joins every provider's drawables for the page in provider order, skipping null or empty
     * results. Without a document the list is empty.
     */
    @NonNull
    public final List<MatrixDrawable> collectDrawables(Context context, int page) {
        List<MatrixDrawable> pageDrawables = new ArrayList<>();
        if (document != null) {
            for (AnnotationPresenter drawableProvider : drawableProviders) {
                List<? extends MatrixDrawable> additionalDrawables = drawableProvider.getDrawables(context, document, page);
                if (additionalDrawables != null && !additionalDrawables.isEmpty()) {
                    pageDrawables.addAll(additionalDrawables);
                }
            }
        }
        return pageDrawables;
    }

    @IntRange(from = 0)
    public int getSelectedPage() {
        return selectedPage;
    }

    /**
     * In dual page mode the index is folded onto its pair before the comparison. Left to right, 0
     * and 1 map to 0, 3 maps to 2 and 5 to 4. Right to left, 0 stays 0, 2 maps to 1 and 4 to 3.
     * The XOR test decrements an index when its oddness equals !rightToLeft.
     */
    public final boolean isPageSelected(int pageIndex) {
        if(dualPageMode) {
            if (pageIndex != 0 && (pageIndex != 1 || rightToLeft)) {
                if (!(!rightToLeft ^ !(pageIndex % 2 == 0))) {
                    pageIndex--;
                }
            } else {
                pageIndex = 0;
            }
        }
        return pageIndex == selectedPage;
    }

    @NonNull
    public final Consumer<Throwable> createErrorConsumer() {
        return throwable -> logRenderError(throwable);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int i) {
        // The holder's previous render Disposable, null before the first bind, goes to d.a before
        // anything else; the handle from loadThumbnail replaces it at the end.
        d.a(ThumbnailViewHolder.getRenderDisposable(holder));

        //set up proper margins
        if (dualPageMode) {
            applyPageMargins(holder, i);
        } else {
            applySinglePageMargins(holder, i);
        }

        //get the page size
        final Size pageSize = getPageSize(i);

        // Folded per pair in dual page mode, so both pages of the selected pair get the highlight
        // paint as their placeholder border.
        final boolean isSelected = isPageSelected(i);
        // Set opposite to the gravity: an end-aligned image marks leftPage and a start-aligned one
        // marks rightPage. Both stay false when the image is centered or in single page mode.
        boolean rightPage = false;
        boolean leftPage = false;

        //align images properly if in dual page
        if (dualPageMode) {
            if ( d.a(i, rightToLeft, document.getPageCount())) {
                ((FrameLayout.LayoutParams) ThumbnailViewHolder.getImageView(holder).getLayoutParams()).gravity = Gravity.CENTER;
            } else if (d.a(i, rightToLeft, rightEdge)) {
                ((FrameLayout.LayoutParams) ThumbnailViewHolder.getImageView(holder).getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                leftPage = true;
            } else {
                ((FrameLayout.LayoutParams) ThumbnailViewHolder.getImageView(holder).getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                rightPage = true;
            }
        }

        //create the placeholder drawable
        gl placeholderDrawable = new gl(
                nightMode ? ih.e(backgroundColor) : backgroundColor,
                (int) pageSize.width,
                (int) pageSize.height,
                isSelected ? highlightPaint : pageBorderPaint,
                highlightPaint,
                15,
                isSelected,
                rightPage,
                leftPage
        );

        //set the placeholder
        ThumbnailViewHolder.getImageView(holder).setImageDrawable(placeholderDrawable);

        ThumbnailViewHolder.getImageView(holder).setContentDescription(context.getResources().getString(StringIds.pspdf__page_with_number,i+1));

        //try to render the actual image
        ThumbnailViewHolder.setRenderDisposable(holder, loadThumbnail(ThumbnailViewHolder.getImageView(holder), i, true));
    }

    /**
     * viewType is ignored. Every container is the thumbnail size plus strokeWidth on each side, so
     * 64×128 with stroke 4 gives 72×136. Its margins are replaced on every bind.
     */
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //create the view holder.
        FrameLayout container = new FrameLayout(context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(thumbnailWidth + (strokeWidth * 2), thumbnailHeight + (strokeWidth * 2));
        layoutParams.setMargins(pageSpacing,0,pageSpacing,0);

        container.setLayoutParams(layoutParams);

        return new ThumbnailViewHolder(container,createThumbnailView(container),clickListener);
    }

    @NonNull
    public final io.reactivex.disposables.Disposable loadThumbnail(@NonNull final ImageView thumbnailView, @IntRange(from = 0) final int pageIndex, final boolean animated) {
        // Returns an already disposed handle when there is no document or no height, so callers
        // always receive a non-null Disposable.
        if (document == null || thumbnailHeight == 0) {
            return io.reactivex.disposables.Disposables.disposed();
        }

        final Size pageSize = getPageSize(pageIndex);

        //prepare some helper variables.
        final double aspectRatio = (double) pageSize.width / pageSize.height;
        final int height = thumbnailHeight;
        // Width follows the page aspect ratio at the fixed height and is at least 1. A 600×800
        // page at height 128 gives 0.75 × 128 = 96.
        final int width = Math.max((int) (height * aspectRatio), 1);
        final long now = SystemClock.uptimeMillis();

        //cache the drawable, for later retrieval
        final Drawable previouslyAppliedDrawable = thumbnailView.getDrawable();

        //prepare the source bitmap
        e0.h().a((Bitmap) thumbnailView.getTag(ResourceIds.pspdf__tag_key_bitmap));
        // Both bitmaps are width × height. sourceBitmap receives the render and is tagged on the
        // view, so the next call on this view hands it to e0.h().a. resultBitmap is the target
        // that PageBorderTransform draws into.
        final Bitmap sourceBitmap = e0.h().a(width, height);
        final Bitmap resultBitmap = e0.h().a(width, height);

        //assign the bitmap to the imageview
        thumbnailView.setTag(ResourceIds.pspdf__tag_key_bitmap, sourceBitmap);

        //assign the page index of the current page we need to render
        thumbnailView.setTag(ResourceIds.pspdf__tag_key_page_index, pageIndex);

        //request rendering of the thumbnail image.
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(thumbnailView);

        // The options, source size, annotation types, provider drawables and selectionEnabled are
        // all fixed into the request at this moment.
        qc request = new qc.b(document, pageIndex)
            .c(3)
            .a_5(options)
            .b(sourceBitmap.getWidth())
            .a(sourceBitmap.getHeight())
            .a(Integer.valueOf(0))
            .a(pageRenderItems)
            .a(collectDrawables(context, pageIndex))
            .a(selectionEnabled)
            .b();

        // PageBorderTransform gets the selection as evaluated now, so a later selection change
        // needs a rebind. Only the final drawable moves to the main thread, and the view stays
        // weakly held while the render is pending.
        return mc.a(request)
            .observeOn(e0.r().a())
            .map(new PageBorderTransform(pageBorderPaint,highlightPaint,bitmapPaint,isPageSelected(pageIndex),resultBitmap,strokeWidthScale,borderWidthScale,cornerRadiusScale,pageIndex, document, dualPageMode, rightToLeft, rightEdge))
            .map(new PdfThumbnailBar.a(thumbnailView.getResources(), animated, now, previouslyAppliedDrawable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createDrawableConsumer(pageIndex, imageViewWeakReference), createErrorConsumer());
    }

    /**
     * Notifies the old and the new selection so their cells rebind and recompute isPageSelected.
     * In dual page mode an index is notified alone when d.a with the page count holds, together
     * with index + 1 when d.a with false holds, and otherwise together with index - 1.
     */
    public void setSelectedPage(@IntRange(from=0) int selectedPage) {
        if(dualPageMode) {
            int previousSelectedPage = this.selectedPage;
            this.selectedPage = selectedPage;
            if (d.a(previousSelectedPage, rightToLeft, document.getPageCount())) {
                notifyItemChanged(previousSelectedPage);
            } else if (d.a(previousSelectedPage, rightToLeft, false)) {
                notifyItemChanged(previousSelectedPage);
                notifyItemChanged(previousSelectedPage+1);
            } else {
                notifyItemChanged(previousSelectedPage);
                notifyItemChanged(previousSelectedPage-1);
            }
            if (d.a(this.selectedPage, rightToLeft, document.getPageCount())) {
                notifyItemChanged(this.selectedPage);
            } else if (d.a(this.selectedPage, rightToLeft, false)) {
                notifyItemChanged(this.selectedPage);
                notifyItemChanged(this.selectedPage+1);
            } else {
                notifyItemChanged(this.selectedPage);
                notifyItemChanged(this.selectedPage-1);
            }
        } else {
            int previousSelectedPage = this.selectedPage;
            this.selectedPage = selectedPage;
            notifyItemChanged(previousSelectedPage);
            notifyItemChanged(this.selectedPage);
        }
    }

    /**
     * Copies the providers into the adapter's own list, so later edits to the caller's list go
     * unseen, then rebinds every cell so thumbnails re-render with the new drawables.
     */
    public void setDrawableProviders(@NonNull List<AnnotationPresenter> drawableProviders) {
        d.a(drawableProviders, "drawableProviders", null);
        this.drawableProviders.clear();
        this.drawableProviders.addAll(drawableProviders);
        notifyDataSetChanged();
    }

    @NonNull
    public final Consumer<Drawable> createDrawableConsumer(
        @IntRange(from = 0) final int pageIndex,
        WeakReference<ImageView> imageViewWeakReference) {
        final ThumbnailGridAdapter adapter = ThumbnailGridAdapter.this;
        return drawable -> {
            adapter.applyThumbnail(imageViewWeakReference, pageIndex, drawable);
        };
    }

    public interface OnThumbnailClickListener {
        void onItemClick(@NonNull View view, @IntRange(from = 0) int pageIndex);
    }

    /**
     * Draws a rendered page into a fixed target with a border stroke, adds a rounded fill and
     * outline when rounded is set, and may crop one side. loadThumbnail passes the highlight scale
     * as borderRatio, the page border scale as strokeRatio, the selection as rounded, dual page
     * mode as cropEnabled and rightEdge as atEnd.
     */
    public static final class PageBorderTransform implements Function<Bitmap, Bitmap> {

        @NonNull private final Paint borderPaint;
        @NonNull private final Paint roundBorderPaint;
        @NonNull private final Paint bitmapPaint;

        private final boolean rounded;
        @NonNull private final Bitmap target;

        private final float borderRatio;
        private final float strokeRatio;
        private final float cornerRadiusRatio;
        private final int pageIndex;
        @Nullable private final Document pageSource;
        private final boolean cropEnabled;
        private final boolean rightToLeft;
        private final boolean atEnd;

        public PageBorderTransform(
            @NonNull Paint borderPaint,
            @NonNull Paint roundBorderPaint,
            @NonNull Paint bitmapPaint,
            boolean rounded,
            @NonNull Bitmap target,
            float borderRatio,
            float strokeRatio,
            float cornerRadiusRatio,
            int pageIndex,
            @Nullable Document pageSource,
            boolean cropEnabled,
            boolean rightToLeft,
            boolean atEnd) {

            this.borderPaint = borderPaint;
            this.roundBorderPaint = roundBorderPaint;
            this.bitmapPaint = bitmapPaint;
            this.rounded = rounded;
            this.target = target;
            this.borderRatio = borderRatio;
            this.strokeRatio = strokeRatio;
            this.cornerRadiusRatio = cornerRadiusRatio;
            this.pageIndex = pageIndex;
            this.pageSource = pageSource;
            this.cropEnabled = cropEnabled;
            this.rightToLeft = rightToLeft;
            this.atEnd = atEnd;
        }

        @Override
        public Bitmap apply(Bitmap source) {

            // Each ratio times the source area gives a pixel size, which reverses the division in
            // refreshPaints. Sizes are truncated to int, and halfBorder is half of the truncated
            // border, so a border of 5 gives 2.
            float area = source.getWidth() * source.getHeight();

            int borderSize = (int) (borderRatio * area);
            int halfBorder = (int) (borderSize * 0.5);
            int strokeSize = (int) (strokeRatio * area);
            int radiusSize = (int) (area * cornerRadiusRatio);

            Canvas canvas = new Canvas(target);
            Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
            RectF bitmapRectF = new RectF(srcRect);
            // The page is scaled into a rect inset by halfBorder on every side; a 96×128 source
            // with border 4 lands in (2, 2, 94, 126).
            Rect targetRect =
                new Rect(halfBorder, halfBorder, source.getWidth() - halfBorder, source.getHeight() - halfBorder);

            RectF targetRectF = new RectF(targetRect);
            if (rounded) {
                canvas.drawRoundRect(bitmapRectF, radiusSize, radiusSize, bitmapPaint);
            }

            canvas.drawBitmap(source, srcRect, targetRect, bitmapPaint);

            // Copies the adapter's paint before changing its width, so the shared paint, which
            // placeholders also use, keeps its own stroke.
            Paint strokePaint = new Paint(borderPaint);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawRect(targetRectF, strokePaint);

            if (rounded) {
                Paint borderStrokePaint = new Paint(roundBorderPaint);
                borderStrokePaint.setStrokeWidth(borderSize);
                canvas.drawRoundRect(bitmapRectF, radiusSize, radiusSize, borderStrokePaint);
            }

            // With cropEnabled, unless pageSource is present and d.a with the page count holds,
            // half a border is cut from one side. The right strip goes when d.a with atEnd holds,
            // else the left, so a 96-wide target with halfBorder 2 yields a 94-wide bitmap.
            if(cropEnabled) {
                if (pageSource == null || !d.a(pageIndex, rightToLeft, pageSource.getPageCount())) {
                    if (d.a(pageIndex, rightToLeft, atEnd)) {
                        return Bitmap.createBitmap(target, 0, 0, target.getWidth() - halfBorder, target.getHeight());
                    } else {
                        return Bitmap.createBitmap(target, halfBorder, 0, target.getWidth() - halfBorder, target.getHeight());
                    }
                }
            }
            // Otherwise the target itself is returned, which is the bitmap reserved for this
            // request in loadThumbnail.
            return target;
        }
    }

    /**
     * Keeps one cell's views and the Disposable of its current render so the next bind can hand it
     * to d.a. Clicks are taken on the image view, not on the container.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NonNull public final FrameLayout container;
        @NonNull public final ImageView imageView;
        @NonNull public final OnThumbnailClickListener clickListener;

        @Nullable public io.reactivex.disposables.Disposable renderDisposable;

        public ThumbnailViewHolder(
            @NonNull FrameLayout container,
            @NonNull ImageView imageView,
            @NonNull OnThumbnailClickListener clickListener) {
            super(container);
            this.container = container;
            this.imageView = imageView;
            this.imageView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        public static io.reactivex.disposables.Disposable getRenderDisposable(ThumbnailViewHolder holder) {
            return holder.renderDisposable;
        }

        public static io.reactivex.disposables.Disposable setRenderDisposable(ThumbnailViewHolder holder, io.reactivex.disposables.Disposable disposable) {
            holder.renderDisposable = disposable;
            return disposable;
        }

        public static ImageView getImageView(ThumbnailViewHolder holder) {
            return holder.imageView;
        }

        public static FrameLayout getContainer(ThumbnailViewHolder holder) {
            return holder.container;
        }

        /**
         * The page index tag is set only by loadThumbnail, so a click before the first load
         * reports nothing.
         */
        @Override
        public void onClick(View view) {
            // Make sure we have stored page index into the view.
            if (imageView.getTag(ResourceIds.pspdf__tag_key_page_index) != null) {
                // Notify click listener.
                clickListener.onItemClick(view, (Integer) imageView.getTag(ResourceIds.pspdf__tag_key_page_index));
            }
        }
    }
}
