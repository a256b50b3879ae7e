package viewer.config;

import android.graphics.Color;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.google.auto.value.AutoValue;
import com.pspdfkit.internal.ih;

import app.annotation.AnnotationType;
import app.clipboard.AccessMode;
import app.clipboard.CopyPasteFeature;
import app.sharing2.SharingFeature;
import app.screen.OrientationLock;
import app.savemode.AvailabilityMode;
import app.savemode.FormSaveMode;
import app.signature.model.SignatureCertificate;
import app.theme.ThemeMode;
import app.view.FitMode;
import app.view.PageDisplayMode;
import app.view.PageSpread;
import app.view.ScrollAxis;
import h.h.f0.g5.form.ToolbarItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Instances come from create(), which returns a ParcelableViewerConfig directly. That class
 * supplies the values through ViewerConfigBase and defines the parcel format.
 */
@AutoValue
public abstract class ViewerConfig implements Parcelable {

	/**
	 * A non-null sentinel used as the builder's default placeholderIcon. Because it is non-null,
	 * it is parcelled as a present value rather than through the null flag, so it stays distinct
	 * from null everywhere.
	 */
	public static final Integer NO_DRAWABLE = Integer.MIN_VALUE;

	public abstract ScrollAxis getOrientation();

	public abstract PageDisplayMode getPageMode();

	public abstract FitMode getFitMode();

	public abstract PageSpread getSpreadMode();

	public abstract ThemeMode getMode();

	public abstract boolean isAutoSaveEnabled();

	public abstract boolean isUserInterfaceEnabled();

	@ColorInt
	public abstract int getBackgroundColor();

	@DrawableRes
	@Nullable
	public abstract Integer getPlaceholderIcon();

	public abstract int getCacheSize();

	public abstract boolean isAnnotationListEnabled();

	public abstract boolean isThumbnailVisible();

	public abstract float getMinZoom();

	public abstract float getMaxZoom();

	public abstract boolean isSpreadsAllowed();

	public abstract boolean isLoopEnabled();

	public abstract boolean isDoubleTapEnabled();

	public abstract boolean isPageLabelsEnabled();

	public abstract boolean isThumbnailBarEnabled();

	public abstract boolean isSearchEnabled();

	@NonNull
	public abstract List<AnnotationType> getPages();

	public abstract List<ToolbarItem> getPageDecorations();

	public abstract boolean isScrollEnabled();

	public abstract boolean isPageNumberOverlayEnabled();

	/**
	 * Must not be negative.
	 */
	@FloatRange(from = 0)
	public abstract float getPageSpacingDp();

	/**
	 * The list must hold an even number of values, at least two. The builder default is the pair
	 * 5.0, 20.0 from ZOOM_RANGE.
	 */
	@Size(min = 2, multiple = 2)
	public abstract List<Float> getPageSizes();

	public abstract boolean isDocumentEditingEnabled();

	@NonNull
	public abstract ArrayList<AnnotationType> getAnnotationList();

	public abstract boolean isPageTransitionEnabled();

	public abstract int getPageSpacing();

	public abstract boolean isAnnotationsVisible();

	public abstract boolean isHorizontalScrollEnabled();

	public abstract boolean isSignatureEditingEnabled();

	public abstract boolean isAnnotationEditingEnabled();

	public abstract boolean isFormEditingEnabled();

	public abstract boolean isNoteEditingEnabled();

	public abstract boolean isSelectionEnabled();

	public abstract boolean isBookmarksEnabled();

	/**
	 * Must not be null: the builder's copy constructor passes it to EnumSet.copyOf, which throws
	 * on null.
	 */
	@NonNull
	public abstract EnumSet<SharingFeature> getShareFeatures();

	public abstract boolean isScrollbarsEnabled();

	public abstract boolean isPageNumberVisible();

	@Nullable
	public abstract Integer getLoadingIconRes();

	@Nullable
	public abstract String getLoadingIcon();

	@NonNull
	public abstract AccessMode getAnnotationReplyFeatures();

	@NonNull
	public abstract OrientationLock getOrientationLock();

	@NonNull
	public abstract FormSaveMode getSignatureSavingStrategy();

	@NonNull
	public abstract AvailabilityMode getSignatureCertificateSelectionMode();

	@Nullable
	public abstract SignatureCertificate getSignatureCertificate();

	public abstract boolean isSharingEnabled();

	public abstract boolean isFitToWidthEnabled();

	public abstract EnumSet<CopyPasteFeature> getAnnotationFeatures();

	public abstract boolean isCommentEditingEnabled();

	public abstract boolean isFastScrollEnabled();

	public abstract boolean isSpreadsEnabled();

	public abstract int getPageMargin();

	public abstract boolean isOutlineEnabled();

	public abstract boolean isFormsEnabled();

	/**
	 * The argument order differs from ParcelableViewerConfig's constructor. Here
	 * isFitToWidthEnabled comes right after isLoopEnabled, and annotationReplyFeatures comes after
	 * isScrollbarsEnabled. Most parameters are booleans, so a call that swaps two of them still
	 * compiles. Callers must follow this order, not the constructor's.
	 */
	public static ViewerConfig create(
			ScrollAxis orientation,
			PageDisplayMode pageMode, FitMode fitMode,
			PageSpread spreadMode,
			ThemeMode mode,
			boolean isAutoSaveEnabled,
			boolean isAnnotationsVisible,
			boolean isUserInterfaceEnabled,
			int backgroundColor,
			@DrawableRes @Nullable Integer placeholderIcon,
			int cacheSize,
			boolean isAnnotationListEnabled,
			boolean isThumbnailVisible,
			float minZoom,
			float maxZoom,
			boolean isSpreadAllowed,
			boolean isLoopEnabled,
			boolean isFitToWidthEnabled,
			boolean isDoubleTapEnabled,
			boolean isPageLabelsEnabled,
			boolean isThumbnailBarEnabled,
			boolean isSearchEnabled,
			List<AnnotationType> pages,
			List<ToolbarItem> pageDecorations,
			boolean isScrollEnabled,
			boolean isPageNumberOverlayEnabled,
			float pageSpacingDp,
			List<Float> pageSizes,
			boolean isDocumentEditingEnabled,
			ArrayList<AnnotationType> annotationList,
			boolean isPageTransitionEnabled,
			int pageSpacing,
			boolean isHorizontalScrollEnabled,
			boolean isPageNumberVisible,
			boolean isSignatureEditingEnabled,
			boolean isAnnotationEditingEnabled,
			boolean isFormEditingEnabled,
			EnumSet<CopyPasteFeature> annotationFeatures,
			boolean isNoteEditingEnabled,
			boolean isSelectionEnabled,
			@Nullable Integer loadingIconRes,
			boolean isBookmarksEnabled,
			OrientationLock orientationLock,
			FormSaveMode signatureSavingStrategy,
			String loadingIcon,
			AvailabilityMode signatureCertificateSelectionMode,
			SignatureCertificate signatureCertificate,
			boolean isScrollbarsEnabled,
			AccessMode annotationReplyFeatures,
			boolean isSharingEnabled,
			EnumSet<SharingFeature> shareFeatures,
			boolean isCommentEditingEnabled,
			boolean isFastScrollEnabled,
			boolean isSpreadsEnabled,
			int pageMargin,
			boolean isOutlineEnabled,
			boolean isFormsEnabled
	) {
		// Reorders the arguments into the constructor's order. No value is checked or defaulted
		// here, so nulls pass straight through.
		return new ParcelableViewerConfig(
				orientation,
				pageMode,
				fitMode,
				spreadMode,
				mode,
				isAutoSaveEnabled,
				isAnnotationsVisible,
				isUserInterfaceEnabled,
				backgroundColor,
				placeholderIcon,
				cacheSize,
				isAnnotationListEnabled,
				isThumbnailVisible,
				minZoom,
				maxZoom,
				isSpreadAllowed,
				isLoopEnabled,
				isDoubleTapEnabled,
				isPageLabelsEnabled,
				isThumbnailBarEnabled,
				isSearchEnabled,
				pages,
				pageDecorations,
				isScrollEnabled,
				isPageNumberOverlayEnabled,
				pageSpacingDp,
				pageSizes,
				isDocumentEditingEnabled,
				annotationList,
				isPageTransitionEnabled,
				pageSpacing,
				isHorizontalScrollEnabled,
				isPageNumberVisible,
				isSignatureEditingEnabled,
				isAnnotationEditingEnabled,
				isFormEditingEnabled,
				annotationFeatures,
				isNoteEditingEnabled,
				isSelectionEnabled,
				annotationReplyFeatures,
				loadingIconRes,
				isBookmarksEnabled,
				orientationLock,
				signatureSavingStrategy,
				loadingIcon,
				signatureCertificateSelectionMode,
				signatureCertificate,
				isScrollbarsEnabled,
				isSharingEnabled,
				isFitToWidthEnabled,
				shareFeatures,
				isCommentEditingEnabled,
				isFastScrollEnabled,
				isSpreadsEnabled,
				pageMargin,
				isOutlineEnabled,
				isFormsEnabled);
	}

	public static final class Builder {
		/**
		 * Arrays.asList below wraps this array without copying. The default pageSizes of every
		 * Builder is therefore a fixed-size view of this one shared array: add or remove throws
		 * UnsupportedOperationException, and set writes into ZOOM_RANGE for all builders. Assign a
		 * new list instead of editing it.
		 */
		public static final Float[] ZOOM_RANGE = new Float[]{5.0f, 20.0f};
		@NonNull
		public ScrollAxis orientation = ScrollAxis.HORIZONTAL;
		@NonNull
		public FitMode fitMode = FitMode.FIT_TO_SCREEN;
		@NonNull
		public PageDisplayMode pageMode = PageDisplayMode.PER_PAGE;
		@NonNull
		public PageSpread spreadMode = PageSpread.AUTO;
		@NonNull
		public ThemeMode mode = ThemeMode.DEFAULT;
		public boolean autoSaveEnabled = false;
		public boolean annotationsVisible = false;
		public boolean userInterfaceEnabled = true;
		@ColorInt
		public int backgroundColor = Color.WHITE;
		@DrawableRes
		@Nullable
		public Integer placeholderIcon = NO_DRAWABLE;
		public boolean annotationListEnabled = false;
		public boolean thumbnailVisible = false;
		public float minZoom = 1;
		public float maxZoom = 15;
		public boolean spreadsAllowed = true;
		public boolean loopEnabled = true;
		public boolean doubleTapEnabled = true;
		public boolean pageLabelsEnabled = false;
		public boolean thumbnailBarEnabled = true;
		public boolean searchEnabled = true;
		@NonNull
		public List<AnnotationType> pages = new ArrayList<>();
		@NonNull
		public List<ToolbarItem> pageDecorations = new ArrayList<>();
		public boolean scrollEnabled = true;
		public boolean pageNumberOverlayEnabled = true;
		@FloatRange(from = 0)
		public float pageSpacingDp = 30;
		@Size(min = 2, multiple = 2)
		public List<Float> pageSizes = Arrays.asList(ZOOM_RANGE);
		public boolean documentEditingEnabled = true;
		@NonNull
		public ArrayList<AnnotationType> annotationList = new ArrayList<>();
		public boolean pageTransitionEnabled = true;
		public int pageSpacing = (int) (16f);
		public boolean zoomEnabled = false;
		public boolean horizontalScrollEnabled = ih.f();
		public boolean signatureEditingEnabled = true;
		public boolean annotationEditingEnabled = false;
		public boolean formEditingEnabled = true;
		public EnumSet<CopyPasteFeature> annotationFeatures = CopyPasteFeature.getAll();
		public boolean noteEditingEnabled = true;
		public boolean selectionEnabled = true;
		@NonNull
		public AccessMode annotationReplyFeatures = AccessMode.ENABLED;
		@Nullable
		public Integer loadingIconRes = null;
		public boolean bookmarksEnabled = true;
		@NonNull
		public OrientationLock orientationLock = OrientationLock.AUTOMATIC;
		@NonNull
		public FormSaveMode signatureSavingStrategy = FormSaveMode.SAVE_IF_SELECTED;
		@Nullable
		public String loadingIcon = null;
		@NonNull
		public AvailabilityMode signatureCertificateSelectionMode = AvailabilityMode.IF_AVAILABLE;
		public boolean scrollbarsEnabled = false;
		public boolean sharingEnabled = true;
		public boolean fitToWidthEnabled = true;
		public EnumSet<SharingFeature> shareFeatures = SharingFeature.getAll();
		public boolean commentEditingEnabled = false;
		public boolean fastScrollEnabled = true;
		public boolean spreadsEnabled = false;
		public int pageMargin = 24;
		public boolean outlineEnabled = true;
		public boolean formsEnabled = true;
		// A quarter of the maximum heap size.
		public int cacheSize = (int) Runtime.getRuntime().maxMemory() / 4;

		/**
		 * Stays null unless assigned; both create and the parcel format accept a null certificate.
		 */
		@Nullable
		public SignatureCertificate signatureCertificate;

		public Builder() {
		}

		/**
		 * Starts from the field defaults and then overwrites them from viewerConfig. Only
		 * shareFeatures is copied here. The other collections and the certificate are kept as the
		 * getters return them.
		 */
		public Builder(@NonNull ViewerConfig viewerConfig) {
			this();
			this.orientation = viewerConfig.getOrientation();
			this.pageMode = viewerConfig.getPageMode();
			this.fitMode = viewerConfig.getFitMode();
			this.spreadMode = viewerConfig.getSpreadMode();
			this.mode = viewerConfig.getMode();
			this.autoSaveEnabled = viewerConfig.isAutoSaveEnabled();
			this.annotationsVisible = viewerConfig.isAnnotationsVisible();
			this.userInterfaceEnabled = viewerConfig.isUserInterfaceEnabled();
			this.backgroundColor = viewerConfig.getBackgroundColor();
			this.placeholderIcon = viewerConfig.getPlaceholderIcon();
			this.annotationListEnabled = viewerConfig.isAnnotationListEnabled();
			this.thumbnailVisible = viewerConfig.isThumbnailVisible();
			this.pageTransitionEnabled = viewerConfig.isPageTransitionEnabled();
			this.loopEnabled = viewerConfig.isLoopEnabled();
			this.doubleTapEnabled = viewerConfig.isDoubleTapEnabled();
			this.pageLabelsEnabled = viewerConfig.isPageLabelsEnabled();
			this.thumbnailBarEnabled = viewerConfig.isThumbnailBarEnabled();
			this.searchEnabled = viewerConfig.isSearchEnabled();
			this.pages = viewerConfig.getPages();
			this.pageDecorations = viewerConfig.getPageDecorations();
			this.scrollEnabled = viewerConfig.isScrollEnabled();
			this.pageNumberOverlayEnabled = viewerConfig.isPageNumberOverlayEnabled();
			this.pageSpacingDp = viewerConfig.getPageSpacingDp();
			this.pageSizes = viewerConfig.getPageSizes();
			this.documentEditingEnabled = viewerConfig.isDocumentEditingEnabled();
			this.annotationList = viewerConfig.getAnnotationList();
			this.pageSpacing = viewerConfig.getPageSpacing();
			this.signatureEditingEnabled = viewerConfig.isSignatureEditingEnabled();
			this.cacheSize = viewerConfig.getCacheSize();
			this.minZoom = viewerConfig.getMinZoom();
			this.maxZoom = viewerConfig.getMaxZoom();
			this.spreadsAllowed = viewerConfig.isSpreadsAllowed();
			this.horizontalScrollEnabled = viewerConfig.isHorizontalScrollEnabled();
			this.annotationEditingEnabled = viewerConfig.isAnnotationEditingEnabled();
			this.formEditingEnabled = viewerConfig.isFormEditingEnabled();
			this.noteEditingEnabled = viewerConfig.isNoteEditingEnabled();
			this.selectionEnabled = viewerConfig.isSelectionEnabled();

			this.orientationLock = viewerConfig.getOrientationLock();
			this.signatureSavingStrategy = viewerConfig.getSignatureSavingStrategy();
			this.loadingIcon = viewerConfig.getLoadingIcon();
			this.signatureCertificateSelectionMode = viewerConfig.getSignatureCertificateSelectionMode();
			this.signatureCertificate = viewerConfig.getSignatureCertificate();
			this.loadingIconRes = viewerConfig.getLoadingIconRes();
			this.bookmarksEnabled = viewerConfig.isBookmarksEnabled();
			this.annotationFeatures = viewerConfig.getAnnotationFeatures();
			this.scrollbarsEnabled = viewerConfig.isScrollbarsEnabled();
			this.annotationReplyFeatures = viewerConfig.getAnnotationReplyFeatures();
			this.sharingEnabled = viewerConfig.isSharingEnabled();
			this.fitToWidthEnabled = viewerConfig.isFitToWidthEnabled();
			// With an EnumSet argument, EnumSet.copyOf also accepts an empty set, unlike the
			// Collection overload, which needs at least one element.
			this.shareFeatures = EnumSet.copyOf(viewerConfig.getShareFeatures());
			this.commentEditingEnabled = viewerConfig.isCommentEditingEnabled();
			this.fastScrollEnabled = viewerConfig.isFastScrollEnabled();
			this.spreadsEnabled = viewerConfig.isSpreadsEnabled();
			this.pageMargin = viewerConfig.getPageMargin();
			this.outlineEnabled = viewerConfig.isOutlineEnabled();
			this.formsEnabled = viewerConfig.isFormsEnabled();
		}

		/**
		 * Controls whether selection is enabled. Selection stays disabled while note editing is disabled.
		 *
		 * @param autoSaveEnabled If true, selection is enabled as long as note editing is enabled.
		 * @return The builder object, configured with this property.
		 */
		@NonNull
		public Builder setAutoSaveEnabled(boolean autoSaveEnabled) {
			// The result depends on noteEditingEnabled at the moment of the call: with note
			// editing off, selection ends up false whatever is passed. A later
			// setLoopEnabled(false) clears selection again, but setLoopEnabled(true) does not
			// restore it. The autoSaveEnabled field itself is not changed here.
			this.selectionEnabled = autoSaveEnabled && noteEditingEnabled;
			return this;
		}

		/**
		 * Sets the orientation. By default, this is set to {@link ScrollAxis#HORIZONTAL}.
		 *
		 * @param orientation The desired orientation.
		 * @return The builder object, configured with this property.
		 */
		@NonNull
		public Builder setOrientation(@NonNull ScrollAxis orientation) {
			com.pspdfkit.internal.d.a(orientation, "orientation", null);
			this.orientation = orientation;
			return this;
		}

		/**
		 * Sets the page mode.
		 * <p>
		 * By default, this is set to {@link PageDisplayMode#PER_PAGE}.
		 *
		 * @param mode The desired page mode.
		 * @return The builder object, including the modified page mode.
		 */
		@NonNull
		public Builder setPageMode(@NonNull PageDisplayMode mode) {
			com.pspdfkit.internal.d.a(mode, "mode", null);
			this.pageMode = mode;
			return this;
		}

		/**
		 * Controlling the type of spreads presented in the viewer.
		 * by default this is set as {@link PageSpread#AUTO}.
		 *
		 * @param mode The desired type of
		 *             spreads that will be shown within the viewer.
		 * @return The builder object, configured with the modified spread mode.
		 */
		@NonNull
		public Builder setSpreadMode(@NonNull PageSpread mode) {
			com.pspdfkit.internal.d.a(mode, "mode", null);
			this.spreadMode = mode;
			return this;
		}

		/**
		 * Controls whether the annotation list is enabled.
		 * <p>
		 * By default, this is set to false.
		 *
		 * @param annotationListEnabled If true, the annotation list is enabled.
		 * @return The builder object, configured with the modified annotation list setting.
		 */
		@NonNull
		public Builder setLoadingIcon(boolean annotationListEnabled) {
			this.annotationListEnabled = annotationListEnabled;
			return this;
		}

		/**
		 * Controls whether note editing is enabled. Disabling it also disables selection.
		 *
		 * @param loopEnabled If true, note editing is enabled.
		 * @return The builder object, configured with this new setting.
		 */
		@NonNull
		public Builder setLoopEnabled(boolean loopEnabled) {
			this.noteEditingEnabled = loopEnabled;
			// Only the disabling path touches selection. Enabling note editing leaves
			// selectionEnabled as it was, so call setAutoSaveEnabled afterwards to turn selection
			// back on.
			if (!loopEnabled) {
				this.selectionEnabled = false;
			}
			return this;
		}

		/**
		 * Controls whether looping is enabled.
		 * <p>
		 * By default, this is set to true.
		 *
		 * @param placeholderVisible If true, looping is enabled.
		 * @return The builder object, configured with the modified loop setting.
		 */
		@NonNull
		public Builder setPlaceholderVisible(boolean placeholderVisible) {
			this.loopEnabled = placeholderVisible;
			return this;
		}

		/**
		 * Controls whether horizontal scrolling is enabled.
		 *
		 * @param fitToWidthEnabled If true, horizontal scrolling is enabled.
		 * @return The builder object, configured with the modified horizontal scroll setting.
		 */
		@NonNull
		public Builder setFitToWidthEnabled(boolean fitToWidthEnabled) {
			this.horizontalScrollEnabled = fitToWidthEnabled;
			return this;
		}

		/**
		 * Sets the page spacing.
		 *
		 * Defaults to 16.
		 *
		 * @param pageMargin  The desired page spacing.
		 * @return The builder object configured with the defined spacing.
		 */
		@NonNull
		public Builder setPageMargin(int pageMargin) {
			// Writes pageSpacing; the separate pageMargin field keeps its own value (24 by
			// default). No range check is made, so negative values are stored as given.
			this.pageSpacing = pageMargin;
			return this;
		}

		/**
		 * Controls whether fit to width is enabled.
		 * <p>
		 * By default, this is set to true.
		 *
		 * @param enablePageLabels If true, fit to width is enabled.
		 * @return The builder object, configured with the modified fit to width setting.
		 */
		@NonNull
		public Builder setPageLabelsEnabled(boolean enablePageLabels) {
			this.fitToWidthEnabled = enablePageLabels;
			return this;
		}

		/**
		 * Sets the theme mode.
		 * <p>
		 * By default, this is set to {@link ThemeMode#DEFAULT}.
		 *
		 * @param mode The desired theme mode.
		 * @return The builder object, configured with the modified theme.
		 */
		@NonNull
		public Builder setMode(@NonNull ThemeMode mode) {
			com.pspdfkit.internal.d.a(mode, "mode", null);
			this.mode = mode;
			return this;
		}

		/**
		 * Disables the double tap to zoom feature.
		 *
		 * @return The builder object, configured with double tap zoom disabled.
		 */
		@NonNull
		public Builder disableDoubleTap() {
			this.doubleTapEnabled = false;
			return this;
		}

		/**
		 * Enables the double tap to zoom feature.
		 *
		 * @return The builder object, configured with double tap zoom enabled.
		 */
		@NonNull
		public Builder enableDoubleTap() {
			this.doubleTapEnabled = true;
			return this;
		}

		/**
		 * Sets the pages.
		 * <p>
		 * Passing null sets an empty list.
		 *
		 * @param pages The pages to use, or null for none.
		 * @return The builder object, configured with the modified pages.
		 */
		@NonNull
		public Builder setPages(@Nullable List<AnnotationType> pages) {
			// A null argument gets a fresh empty list, so pages is never null when built. A
			// non-null list is stored by reference, so changes the caller makes afterwards show up
			// in the builder.
			if (pages == null) {
				this.pages = new ArrayList<>();
			} else {
				this.pages = pages;
			}
			return this;
		}

		/**
		 * Disables the thumbnail bar.
		 * By default, the thumbnail bar is enabled.
		 *
		 * @return The builder object, configured to disable the thumbnail bar.
		 */
		@NonNull
		public Builder disableThumbnailBar() {
			this.thumbnailBarEnabled = false;
			return this;
		}

		/**
		 * Enables the search functionality.
		 * <p>
		 * By default, this is set to true, which means search is enabled.
		 *
		 * @return The builder object, configured to enable search.
		 */
		@NonNull
		public Builder enableSearch() {
			this.searchEnabled = true;
			return this;
		}

		/**
		 * Disables the search functionality.
		 * <p>
		 * By default, this is set to true, which means search is enabled.
		 *
		 * @return The builder object, configured to disable search.
		 */
		@NonNull
		public Builder disableSearch() {
			this.searchEnabled = false;
			return this;
		}

		/**
		 * Controls whether annotation editing is enabled.
		 * By default, this is set to false.
		 *
		 * @param annotationCreationEnabled If true, annotation editing is enabled.
		 * @return The builder object, configured with the modified annotation editing setting.
		 */
		@NonNull
		public Builder setSearchEnabled(boolean annotationCreationEnabled) {
			this.annotationEditingEnabled = annotationCreationEnabled;
			return this;
		}

		/**
		 * Controls whether document editing is enabled. By default, this is set to true.
		 *
		 * @param documentEditingEnabled If true, document editing is enabled.
		 * @return The builder object, configured with the modified document editing setting.
		 */
		public Builder setDocumentEditingEnabled(boolean documentEditingEnabled) {
			this.documentEditingEnabled = documentEditingEnabled;
			return this;
		}

		/**
		 * Controls whether page transitions are enabled. By default, this is set to true.
		 *
		 * @param animateTransition If true, page transitions are enabled.
		 * @return The builder object configured with this setting.
		 */
		@NonNull
		public Builder setSpreadsEnabled(boolean animateTransition) {
			this.pageTransitionEnabled = animateTransition;
			return this;
		}

		/**
		 * Sets the background color.
		 *
		 * @param backgroundColor The new background color.
		 * @return The builder object, with the background color set.
		 */
		@NonNull
		public Builder setBackgroundColor(@ColorInt int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		/**
		 * Sets the annotation reply features. By default, this is set to {@link AccessMode#ENABLED}.
		 *
		 * @param annotationReplyFeatures The desired annotation reply features.
		 * @return The builder object, configured with the modified annotation reply features.
		 */
		public Builder setAnnotationReplyFeatures(@NonNull AccessMode annotationReplyFeatures) {
			com.pspdfkit.internal.d.a(annotationReplyFeatures, "annotationReplyFeatures", null);
			this.annotationReplyFeatures = annotationReplyFeatures;
			return this;
		}

		/**
		 * Sets the page decorations.
		 * <p>
		 * Passing null sets an empty list.
		 *
		 * @param pageDecorations The page decorations to use, or null for none.
		 * @return The builder object, configured with the modified page decorations.
		 */
		@NonNull
		public Builder setPageDecorations(@Nullable List<ToolbarItem> pageDecorations) {
			// Same null handling as setPages: null becomes a fresh empty list, and any other list
			// is kept by reference.
			if (pageDecorations == null) {
				this.pageDecorations = new ArrayList<>();
			} else {
				this.pageDecorations = pageDecorations;
			}
			return this;
		}

		@NonNull
		public Builder setOrientationLock(@NonNull OrientationLock orientationLock) {
			com.pspdfkit.internal.d.a(orientationLock, "orientation", null);
			this.orientationLock = orientationLock;
			return this;
		}

		/**
		 * Sets the signature saving strategy.
		 * By default, this is set to {@link FormSaveMode#SAVE_IF_SELECTED}.
		 *
		 * @param signatureSaveMode The new signature saving strategy.
		 * @return The builder object configured with signature saving strategy
		 */
		@NonNull
		public Builder setSignatureSavingStrategy(@NonNull FormSaveMode signatureSaveMode) {
			com.pspdfkit.internal.d.a(signatureSaveMode, "signatureSavingStrategy", null);
			this.signatureSavingStrategy = signatureSaveMode;
			return this;
		}

		/**
		 * Sets the signature certificate selection mode.
		 * By default, this is set to {@link AvailabilityMode#IF_AVAILABLE}.
		 *
		 * @param signatureCertificateSelectionMode The new signature certificate selection mode.
		 * @return The builder object configured with the new signature certificate selection mode.
		 */
		@NonNull
		public Builder setSignatureCertificateSelectionMode(@NonNull AvailabilityMode signatureCertificateSelectionMode) {
			com.pspdfkit.internal.d.a(signatureCertificateSelectionMode, "signatureCertificateSelectionMode", null);
			this.signatureCertificateSelectionMode = signatureCertificateSelectionMode;
			return this;
		}

		/**
		 * Sets the share features. The given set is copied. By default all are enabled.
		 *
		 * @param shareFeatures set of share features, see {@link SharingFeature}.
		 * @return The builder object configured with the given share features.
		 */
		public Builder setShareFeatures(@NonNull EnumSet<SharingFeature> shareFeatures) {
			com.pspdfkit.internal.d.a(shareFeatures, "enabledShareFeatures", null);
			// Copied so that later changes to the caller's set do not reach the builder. Copying
			// from an EnumSet works for an empty set too.
			this.shareFeatures = EnumSet.copyOf(shareFeatures);
			return this;
		}

		/**
		 * Enables the thumbnail bar.
		 *
		 * @return The builder object, configured to enable the thumbnail bar.
		 */
		@NonNull
		public Builder enableThumbnailBar() {
			this.thumbnailBarEnabled = true;
			return this;
		}

		/**
		 * Enables form editing.
		 *
		 * @return The builder object, configured to enable form editing.
		 */
		@NonNull
		public Builder enableFormEditing() {
			this.formEditingEnabled = true;
			return this;
		}

		@NonNull
		public ViewerConfig build() {
			// Fields are passed in create's parameter order, not the constructor's. Each call
			// builds a new config from the current field values. The builder's lists and sets are
			// passed as held and are not copied here.
			return ViewerConfig.create(
					orientation,
					pageMode,
					fitMode,
					spreadMode,
					mode,
					autoSaveEnabled,
					annotationsVisible,
					userInterfaceEnabled,
					backgroundColor,
					placeholderIcon,
					cacheSize,
					annotationListEnabled,
					thumbnailVisible,
					minZoom,
					maxZoom,
					spreadsAllowed,
					loopEnabled,
					fitToWidthEnabled,
					doubleTapEnabled,
					pageLabelsEnabled,
					thumbnailBarEnabled,
					searchEnabled,
					pages,
					pageDecorations,
					scrollEnabled,
					pageNumberOverlayEnabled,
					pageSpacingDp,
					pageSizes,
					documentEditingEnabled,
					annotationList,
					pageTransitionEnabled,
					pageSpacing,
					horizontalScrollEnabled,
					zoomEnabled,
					signatureEditingEnabled,
					annotationEditingEnabled,
					formEditingEnabled,
					annotationFeatures,
					noteEditingEnabled,
					selectionEnabled,
					loadingIconRes,
					bookmarksEnabled,
					orientationLock,
					signatureSavingStrategy,
					loadingIcon,
					signatureCertificateSelectionMode,
					signatureCertificate,
					scrollbarsEnabled,
					annotationReplyFeatures,
					sharingEnabled,
					shareFeatures,
					commentEditingEnabled,
					fastScrollEnabled,
					spreadsEnabled,
					pageMargin,
					outlineEnabled,
					formsEnabled);
		}
	}
}
