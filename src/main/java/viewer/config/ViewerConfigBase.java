/*
 * Holds one full set of viewer settings as final public fields and implements the getters here by
 * returning the matching field, so every value is fixed at construction. The constructor only
 * assigns each parameter to the field of the same name: it applies no defaults, no range or null
 * checks and makes no copies. Each getter returns that exact value or object. Because the class is
 * abstract, it is used only through subclasses.
 */
package viewer.config;

import androidx.annotation.Nullable;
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
import java.util.EnumSet;
import java.util.List;

/**
 * Holds the values of a ViewerConfig: each getter returns the value passed to the constructor.
 */
public abstract class ViewerConfigBase extends ViewerConfig {

	/**
	 * The fields are public as well as final, so code can read them directly or through the
	 * getters; both routes give the same value or the same object.
	 */
	public final ScrollAxis orientation;
	public final PageDisplayMode pageMode;
	public final FitMode fitMode;
	public final PageSpread spreadMode;
	public final ThemeMode mode;
	public final boolean autoSaveEnabled;
	public final boolean annotationsVisible;
	public final boolean userInterfaceEnabled;
	/**
	 * An int, so it always holds a value, unlike placeholderIcon below, whose boxed type admits
	 * null.
	 */
	public final int backgroundColor;
	@Nullable
	public final Integer placeholderIcon;
	public final int cacheSize;
	public final boolean annotationListEnabled;
	public final boolean thumbnailVisible;
	/**
	 * Stored exactly as passed. Nothing here requires minZoom to be at most maxZoom, so, for
	 * example, 4.0 and 1.0 would be kept as given.
	 */
	public final float minZoom;
	public final float maxZoom;
	public final boolean spreadsAllowed;
	public final boolean loopEnabled;
	public final boolean doubleTapEnabled;
	public final boolean pageLabelsEnabled;
	public final boolean thumbnailBarEnabled;
	public final boolean searchEnabled;
	/**
	 * Lists are kept by reference, not copied, and final fixes only the reference. Adding to the
	 * list that was passed in, or to the one getPages returns, changes what every later reader of
	 * this config sees.
	 */
	public final List<AnnotationType> pages;
	public final List<ToolbarItem> pageDecorations;
	public final boolean scrollEnabled;
	public final boolean pageNumberOverlayEnabled;
	/**
	 * pageSpacingDp and the int pageSpacing are independent fields; this class derives neither
	 * from the other.
	 */
	public final float pageSpacingDp;
	public final List<Float> pageSizes;
	public final boolean documentEditingEnabled;
	/**
	 * Typed as ArrayList rather than List, so callers must pass that concrete class, and
	 * getAnnotationList returns it.
	 */
	public final ArrayList<AnnotationType> annotationList;
	public final boolean pageTransitionEnabled;
	public final int pageSpacing;
	public final boolean horizontalScrollEnabled;
	public final boolean pageNumberVisible;
	public final boolean signatureEditingEnabled;
	public final boolean annotationEditingEnabled;
	public final boolean formEditingEnabled;
	/**
	 * EnumSets are mutable and held by reference like the lists, so changes to the set passed in
	 * show through getAnnotationFeatures.
	 */
	public final EnumSet<CopyPasteFeature> annotationFeatures;
	public final boolean noteEditingEnabled;
	public final boolean selectionEnabled;
	public final AccessMode annotationReplyFeatures;
	@Nullable
	public final Integer loadingIconRes;
	public final boolean bookmarksEnabled;
	public final OrientationLock orientationLock;
	public final FormSaveMode signatureSavingStrategy;
	@Nullable
	public final String loadingIcon;
	public final AvailabilityMode signatureCertificateSelectionMode;
	/**
	 * May be null; getSignatureCertificate passes null straight back.
	 */
	@Nullable
	public final SignatureCertificate signatureCertificate;
	public final boolean scrollbarsEnabled;
	public final boolean sharingEnabled;
	public final boolean fitToWidthEnabled;
	public final EnumSet<SharingFeature> shareFeatures;
	public final boolean commentEditingEnabled;
	public final boolean fastScrollEnabled;
	public final boolean spreadsEnabled;
	public final int pageMargin;
	public final boolean outlineEnabled;
	public final boolean formsEnabled;

	public ViewerConfigBase(
			ScrollAxis orientation,
			PageDisplayMode pageMode,
			FitMode fitMode,
			PageSpread spreadMode,
			ThemeMode mode,
			boolean autoSaveEnabled,
			boolean annotationsVisible,
			boolean userInterfaceEnabled,
			int backgroundColor,
			@Nullable Integer placeholderIcon,
			int cacheSize,
			boolean annotationListEnabled,
			boolean thumbnailVisible,
			float minZoom,
			float maxZoom,
			boolean spreadsAllowed,
			boolean loopEnabled,
			boolean doubleTapEnabled,
			boolean pageLabelsEnabled,
			boolean thumbnailBarEnabled,
			boolean searchEnabled,
			List<AnnotationType> pages,
			List<ToolbarItem> pageDecorations,
			boolean scrollEnabled,
			boolean pageNumberOverlayEnabled,
			float pageSpacingDp,
			List<Float> pageSizes,
			boolean documentEditingEnabled,
			ArrayList<AnnotationType> annotationList,
			boolean pageTransitionEnabled,
			int pageSpacing,
			boolean horizontalScrollEnabled,
			boolean pageNumberVisible,
			boolean signatureEditingEnabled,
			boolean annotationEditingEnabled,
			boolean formEditingEnabled,
			EnumSet<CopyPasteFeature> annotationFeatures,
			boolean noteEditingEnabled,
			boolean selectionEnabled,
			AccessMode annotationReplyFeatures,
			@Nullable Integer loadingIconRes,
			boolean bookmarksEnabled,
			OrientationLock orientationLock,
			FormSaveMode signatureSavingStrategy,
			@Nullable String loadingIcon,
			AvailabilityMode signatureCertificateSelectionMode,
			@Nullable SignatureCertificate signatureCertificate,
			boolean scrollbarsEnabled,
			boolean sharingEnabled,
			boolean fitToWidthEnabled,
			EnumSet<SharingFeature> shareFeatures,
			boolean commentEditingEnabled,
			boolean fastScrollEnabled,
			boolean spreadsEnabled,
			int pageMargin,
			boolean outlineEnabled,
			boolean formsEnabled) {
		// Assignment order mirrors the parameter list. A new setting needs a field, a parameter,
		// an assignment here and a getter, since no other code in this class sets the fields.
		this.orientation = orientation;
		this.pageMode = pageMode;
		this.fitMode = fitMode;
		this.spreadMode = spreadMode;
		this.mode = mode;
		this.autoSaveEnabled = autoSaveEnabled;
		this.annotationsVisible = annotationsVisible;
		this.userInterfaceEnabled = userInterfaceEnabled;
		this.backgroundColor = backgroundColor;
		this.placeholderIcon = placeholderIcon;
		this.cacheSize = cacheSize;
		this.annotationListEnabled = annotationListEnabled;
		this.thumbnailVisible = thumbnailVisible;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.spreadsAllowed = spreadsAllowed;
		this.loopEnabled = loopEnabled;
		this.doubleTapEnabled = doubleTapEnabled;
		this.pageLabelsEnabled = pageLabelsEnabled;
		this.thumbnailBarEnabled = thumbnailBarEnabled;
		this.searchEnabled = searchEnabled;
		this.pages = pages;
		this.pageDecorations = pageDecorations;
		this.scrollEnabled = scrollEnabled;
		this.pageNumberOverlayEnabled = pageNumberOverlayEnabled;
		this.pageSpacingDp = pageSpacingDp;
		this.pageSizes = pageSizes;
		this.documentEditingEnabled = documentEditingEnabled;
		this.annotationList = annotationList;
		this.pageTransitionEnabled = pageTransitionEnabled;
		this.pageSpacing = pageSpacing;
		this.horizontalScrollEnabled = horizontalScrollEnabled;
		this.pageNumberVisible = pageNumberVisible;
		this.signatureEditingEnabled = signatureEditingEnabled;
		this.annotationEditingEnabled = annotationEditingEnabled;
		this.formEditingEnabled = formEditingEnabled;
		this.annotationFeatures = annotationFeatures;
		this.noteEditingEnabled = noteEditingEnabled;
		this.selectionEnabled = selectionEnabled;
		this.annotationReplyFeatures = annotationReplyFeatures;
		this.loadingIconRes = loadingIconRes;
		this.bookmarksEnabled = bookmarksEnabled;
		this.orientationLock = orientationLock;
		this.signatureSavingStrategy = signatureSavingStrategy;
		this.loadingIcon = loadingIcon;
		this.signatureCertificateSelectionMode = signatureCertificateSelectionMode;
		this.signatureCertificate = signatureCertificate;
		this.scrollbarsEnabled = scrollbarsEnabled;
		this.sharingEnabled = sharingEnabled;
		this.fitToWidthEnabled = fitToWidthEnabled;
		this.shareFeatures = shareFeatures;
		this.commentEditingEnabled = commentEditingEnabled;
		this.fastScrollEnabled = fastScrollEnabled;
		this.spreadsEnabled = spreadsEnabled;
		this.pageMargin = pageMargin;
		this.outlineEnabled = outlineEnabled;
		this.formsEnabled = formsEnabled;
	}

	@Override
	public ScrollAxis getOrientation() {
		return orientation;
	}

	@Override
	public PageDisplayMode getPageMode() {
		return pageMode;
	}

	@Override
	public FitMode getFitMode() {
		return fitMode;
	}

	@Override
	public PageSpread getSpreadMode() {
		return spreadMode;
	}

	@Override
	public ThemeMode getMode() {
		return mode;
	}

	@Override
	public boolean isAutoSaveEnabled() {
		return autoSaveEnabled;
	}

	@Override
	public boolean isAnnotationsVisible() {
		return annotationsVisible;
	}

	@Override
	public boolean isUserInterfaceEnabled() {
		return userInterfaceEnabled;
	}

	/**
	 * Returns the raw int as given; no color conversion happens here.
	 */
	@Override
	public int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	@Nullable
	public Integer getPlaceholderIcon() {
		return placeholderIcon;
	}

	@Override
	public int getCacheSize() {
		return cacheSize;
	}

	@Override
	public boolean isAnnotationListEnabled() {
		return annotationListEnabled;
	}

	@Override
	public boolean isThumbnailVisible() {
		return thumbnailVisible;
	}

	/**
	 * Returns the stored float unchanged; it is not clamped against maxZoom.
	 */
	@Override
	public float getMinZoom() {
		return minZoom;
	}

	@Override
	public float getMaxZoom() {
		return maxZoom;
	}

	@Override
	public boolean isSpreadsAllowed() {
		return spreadsAllowed;
	}

	@Override
	public boolean isLoopEnabled() {
		return loopEnabled;
	}

	@Override
	public boolean isDoubleTapEnabled() {
		return doubleTapEnabled;
	}

	@Override
	public boolean isPageLabelsEnabled() {
		return pageLabelsEnabled;
	}

	@Override
	public boolean isThumbnailBarEnabled() {
		return thumbnailBarEnabled;
	}

	@Override
	public boolean isSearchEnabled() {
		return searchEnabled;
	}

	@Override
	public List<AnnotationType> getPages() {
		return pages;
	}

	@Override
	public List<ToolbarItem> getPageDecorations() {
		return pageDecorations;
	}

	@Override
	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	@Override
	public boolean isPageNumberOverlayEnabled() {
		return pageNumberOverlayEnabled;
	}

	@Override
	public float getPageSpacingDp() {
		return pageSpacingDp;
	}

	@Override
	public List<Float> getPageSizes() {
		return pageSizes;
	}

	@Override
	public boolean isDocumentEditingEnabled() {
		return documentEditingEnabled;
	}

	/**
	 * Returns the same ArrayList instance that was given to the constructor.
	 */
	@Override
	public ArrayList<AnnotationType> getAnnotationList() {
		return annotationList;
	}

	@Override
	public boolean isPageTransitionEnabled() {
		return pageTransitionEnabled;
	}

	@Override
	public int getPageSpacing() {
		return pageSpacing;
	}

	@Override
	public boolean isHorizontalScrollEnabled() {
		return horizontalScrollEnabled;
	}

	@Override
	public boolean isPageNumberVisible() {
		return pageNumberVisible;
	}

	@Override
	public boolean isSignatureEditingEnabled() {
		return signatureEditingEnabled;
	}

	@Override
	public boolean isAnnotationEditingEnabled() {
		return annotationEditingEnabled;
	}

	@Override
	public boolean isFormEditingEnabled() {
		return formEditingEnabled;
	}

	@Override
	public EnumSet<CopyPasteFeature> getAnnotationFeatures() {
		return annotationFeatures;
	}

	@Override
	public boolean isNoteEditingEnabled() {
		return noteEditingEnabled;
	}

	@Override
	public boolean isSelectionEnabled() {
		return selectionEnabled;
	}

	@Override
	public AccessMode getAnnotationReplyFeatures() {
		return annotationReplyFeatures;
	}

	/**
	 * Null whenever the constructor received null; no fallback to getLoadingIcon is made here.
	 */
	@Override
	@Nullable
	public Integer getLoadingIconRes() {
		return loadingIconRes;
	}

	@Override
	public boolean isBookmarksEnabled() {
		return bookmarksEnabled;
	}

	@Override
	public OrientationLock getOrientationLock() {
		return orientationLock;
	}

	@Override
	public FormSaveMode getSignatureSavingStrategy() {
		return signatureSavingStrategy;
	}

	@Override
	@Nullable
	public String getLoadingIcon() {
		return loadingIcon;
	}

	@Override
	public AvailabilityMode getSignatureCertificateSelectionMode() {
		return signatureCertificateSelectionMode;
	}

	@Override
	@Nullable
	public SignatureCertificate getSignatureCertificate() {
		return signatureCertificate;
	}

	@Override
	public boolean isScrollbarsEnabled() {
		return scrollbarsEnabled;
	}

	@Override
	public boolean isSharingEnabled() {
		return sharingEnabled;
	}

	@Override
	public boolean isFitToWidthEnabled() {
		return fitToWidthEnabled;
	}

	/**
	 * The same EnumSet object that was passed in, so its contents can change after construction.
	 */
	@Override
	public EnumSet<SharingFeature> getShareFeatures() {
		return shareFeatures;
	}

	@Override
	public boolean isCommentEditingEnabled() {
		return commentEditingEnabled;
	}

	@Override
	public boolean isFastScrollEnabled() {
		return fastScrollEnabled;
	}

	@Override
	public boolean isSpreadsEnabled() {
		return spreadsEnabled;
	}

	/**
	 * An int stored apart from pageSpacing and pageSpacingDp; no relation between the three is
	 * enforced.
	 */
	@Override
	public int getPageMargin() {
		return pageMargin;
	}

	@Override
	public boolean isOutlineEnabled() {
		return outlineEnabled;
	}

	@Override
	public boolean isFormsEnabled() {
		return formsEnabled;
	}
}
