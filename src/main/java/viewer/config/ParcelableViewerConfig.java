/*
 * Writes a viewer configuration into an Android Parcel and builds it back from one. writeToParcel
 * writes each setting as a flat sequence: enums as name strings, booleans as 1 or 0, nullable
 * Integer and String values after a presence int, lists through writeList, feature sets through
 * Java serialization and the certificate as a nested Parcelable. CREATOR.createFromParcel reads
 * that sequence in the same order and passes the values to the constructor, which hands them to
 * ViewerConfigBase. The two sides share nothing but this positional order, so any field that is
 * added, removed or moved must change in both places together.
 */
package viewer.config;

import android.os.Parcel;
import android.os.Parcelable;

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
 * Parcelable implementation of the ViewerConfig.
 */
public final class ParcelableViewerConfig extends ViewerConfigBase {

	/**
	 * The Parcel machinery looks up this public static field by its exact name to recreate
	 * instances, so reading this class from a Parcel or Bundle depends on it.
	 */
	public static final Parcelable.Creator<ParcelableViewerConfig> CREATOR = new Parcelable.Creator<ParcelableViewerConfig>() {
		@Override
		public ParcelableViewerConfig createFromParcel(Parcel in) {
			// Each argument reads the next value from the parcel, and Java evaluates arguments
			// left to right, so this list must follow writeToParcel exactly. Swapping two lines of
			// the same type silently assigns the wrong settings, and a type mismatch shifts every
			// later read. Enum.valueOf throws IllegalArgumentException if a stored name no longer
			// matches a constant. A boolean is true only when the stored int is exactly 1. For the
			// nullable fields, a second read happens only after a 0: the data [0, 7] gives 7,
			// while [1] gives null and uses one int.
			return new ParcelableViewerConfig(
					Enum.valueOf(ScrollAxis.class, in.readString()),                                      // orientation
					Enum.valueOf(PageDisplayMode.class, in.readString()),                                 // pageMode
					Enum.valueOf(FitMode.class, in.readString()),                                         // fitMode
					Enum.valueOf(PageSpread.class, in.readString()),                                      // spreadMode
					Enum.valueOf(ThemeMode.class, in.readString()),                                       // mode
					in.readInt() == 1,                                                                    // isAutoSaveEnabled
					in.readInt() == 1,                                                                    // isAnnotationsVisible
					in.readInt() == 1,                                                                    // isUserInterfaceEnabled
					in.readInt(),                                                                         // backgroundColor
					in.readInt() == 0 ? in.readInt() : null,                                              // placeholderIcon
					in.readInt(),                                                                         // cacheSize
					in.readInt() == 1,                                                                    // isAnnotationListEnabled
					in.readInt() == 1,                                                                    // isThumbnailVisible
					in.readFloat(),                                                                       // minZoom
					in.readFloat(),                                                                       // maxZoom
					in.readInt() == 1,                                                                    // isSpreadAllowed
					in.readInt() == 1,                                                                    // isLoopEnabled
					in.readInt() == 1,                                                                    // isDoubleTapEnabled
					in.readInt() == 1,                                                                    // isPageLabelsEnabled
					in.readInt() == 1,                                                                    // isThumbnailBarEnabled
					in.readInt() == 1,                                                                    // isSearchEnabled
					//noinspection unchecked
					in.readArrayList(ViewerConfig.class.getClassLoader()),                                // pages
					//noinspection unchecked
					in.readArrayList(ViewerConfig.class.getClassLoader()),                                // pageDecorations
					in.readInt() == 1,                                                                    // isScrollEnabled
					in.readInt() == 1,                                                                    // isPageNumberOverlayEnabled
					in.readFloat(),                                                                       // pageSpacingDp
					//noinspection unchecked
					in.readArrayList(ViewerConfig.class.getClassLoader()),                                // pageSizes
					in.readInt() == 1,                                                                    // isDocumentEditingEnabled
					//noinspection unchecked
					in.readArrayList(ViewerConfig.class.getClassLoader()),                                // annotationList
					in.readInt() == 1,                                                                    // isPageTransitionEnabled
					in.readInt(),                                                                         // pageSpacing
					in.readInt() == 1,                                                                    // isHorizontalScrollEnabled
					in.readInt() == 1,                                                                    // isPageNumberVisible
					in.readInt() == 1,                                                                    // isSignatureEditingEnabled
					in.readInt() == 1,                                                                    // isAnnotationEditingEnabled
					in.readInt() == 1,                                                                    // isFormEditingEnabled
					(EnumSet<CopyPasteFeature>) in.readSerializable(),                                    // annotationFeatures
					in.readInt() == 1,                                                                    // isNoteEditingEnabled
					in.readInt() == 1,                                                                    // isSelectionEnabled
					Enum.valueOf(AccessMode.class, in.readString()),                                      // annotationReplyFeatures
					in.readInt() == 0 ? in.readInt() : null,                                              // loadingIconRes
					in.readInt() == 1,                                                                    // isBookmarksEnabled
					Enum.valueOf(OrientationLock.class, in.readString()),                                 // orientationLock
					Enum.valueOf(FormSaveMode.class, in.readString()),                                    // signatureSavingStrategy
					in.readInt() == 0 ? in.readString() : null,                                           // loadingIcon
					Enum.valueOf(AvailabilityMode.class, in.readString()),                                // signatureCertificateSelectionMode
					in.readParcelable(ViewerConfig.class.getClassLoader()),                        // signatureCertificate
					in.readInt() == 1,                                                                    // isScrollbarsEnabled
					in.readInt() == 1,                                                                    // isSharingEnabled
					in.readInt() == 1,                                                                    // isFitToWidthEnabled
					(EnumSet<SharingFeature>) in.readSerializable(),                                      // shareFeatures
					in.readInt() == 1,                                                                    // isCommentEditingEnabled
					in.readInt() == 1,                                                                    // isFastScrollEnabled
					in.readInt() == 1,                                                                    // isSpreadsEnabled
					in.readInt(),                                                                             // pageMargin
					in.readInt() == 1,                                                                    // isOutlineEnabled
					in.readInt() == 1                                                                    // isFormsEnabled
			);
		}

		// Lets the framework allocate typed arrays of this class; every slot starts null.
		@Override
		public ParcelableViewerConfig[] newArray(int size) {
			return new ParcelableViewerConfig[size];
		}
	};

	/**
	 * Takes the settings in wire order. The position of fitToWidthEnabled differs from its
	 * position in ViewerConfig.create, so callers must match arguments by position here.
	 * placeholderIcon, loadingIconRes, loadingIcon and signatureCertificate may be null.
	 */
	public ParcelableViewerConfig(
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

		// Forwards every value, unchanged and in the same order, to ViewerConfigBase. This class
		// declares no instance fields and adds only the parcel format.
		super(orientation,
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
				pageNumberVisible,
				signatureEditingEnabled,
				annotationEditingEnabled,
				formEditingEnabled,
				annotationFeatures,
				noteEditingEnabled,
				selectionEnabled,
				annotationReplyFeatures,
				loadingIconRes,
				bookmarksEnabled,
				orientationLock,
				signatureSavingStrategy,
				loadingIcon,
				signatureCertificateSelectionMode,
				signatureCertificate,
				scrollbarsEnabled,
				sharingEnabled,
				fitToWidthEnabled,
				shareFeatures,
				commentEditingEnabled,
				fastScrollEnabled,
				spreadsEnabled,
				pageMargin,
				outlineEnabled,
				formsEnabled

		);
	}

	/**
	 * Returning 0 sets no special-content flags such as CONTENTS_FILE_DESCRIPTOR.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The layout has no field names or version marker, so the read side can only rely on the order
	 * of these writes. flags is passed on only to the nested certificate.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Enums are written as name() strings rather than ordinals. Reordering constants keeps
		// stored data readable, but renaming one breaks reading. Each enum getter used here must
		// return non-null because name() is called on it.
		out.writeString(getOrientation().name());
		out.writeString(getPageMode().name());
		out.writeString(getFitMode().name());
		out.writeString(getSpreadMode().name());
		out.writeString(getMode().name());
		// Booleans become 1 or 0, and the reader turns only 1 back into true.
		out.writeInt(isAutoSaveEnabled() ? 1 : 0);
		out.writeInt(isAnnotationsVisible() ? 1 : 0);
		out.writeInt(isUserInterfaceEnabled() ? 1 : 0);
		out.writeInt(getBackgroundColor());
		// The presence flag is the reverse of the boolean encoding: 1 marks null, and 0 means the
		// icon int follows. This matches the == 0 test in createFromParcel.
		if (getPlaceholderIcon() == null) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
			//noinspection ConstantConditions
			out.writeInt(getPlaceholderIcon());
		}
		out.writeInt(getCacheSize());
		out.writeInt(isAnnotationListEnabled() ? 1 : 0);
		out.writeInt(isThumbnailVisible() ? 1 : 0);
		// The zoom bounds are written as raw floats, min and then max, and are read back into
		// those same two slots.
		out.writeFloat(getMinZoom());
		out.writeFloat(getMaxZoom());
		out.writeInt(isSpreadsAllowed() ? 1 : 0);
		out.writeInt(isLoopEnabled() ? 1 : 0);
		out.writeInt(isDoubleTapEnabled() ? 1 : 0);
		out.writeInt(isPageLabelsEnabled() ? 1 : 0);
		out.writeInt(isThumbnailBarEnabled() ? 1 : 0);
		out.writeInt(isSearchEnabled() ? 1 : 0);
		// writeList stores each element together with its type, so readArrayList can rebuild it
		// using ViewerConfig's class loader. Each element must be a type that Parcel can write.
		out.writeList(getPages());
		out.writeList(getPageDecorations());
		out.writeInt(isScrollEnabled() ? 1 : 0);
		out.writeInt(isPageNumberOverlayEnabled() ? 1 : 0);
		out.writeFloat(getPageSpacingDp());
		// Page sizes are written as a list of boxed Floats and are read back as an ArrayList.
		out.writeList(getPageSizes());
		out.writeInt(isDocumentEditingEnabled() ? 1 : 0);
		// This comes back from readArrayList as an ArrayList, which matches the constructor's
		// ArrayList parameter type.
		out.writeList(getAnnotationList());
		out.writeInt(isPageTransitionEnabled() ? 1 : 0);
		// This is the int pageSpacing. It is separate from the float pageSpacingDp written
		// earlier, and each has its own slot.
		out.writeInt(getPageSpacing());
		out.writeInt(isHorizontalScrollEnabled() ? 1 : 0);
		out.writeInt(isPageNumberVisible() ? 1 : 0);
		out.writeInt(isSignatureEditingEnabled() ? 1 : 0);
		out.writeInt(isAnnotationEditingEnabled() ? 1 : 0);
		out.writeInt(isFormEditingEnabled() ? 1 : 0);
		// The EnumSet is written through Java serialization. On reading it is cast back to
		// EnumSet<CopyPasteFeature> without a check, which relies on this slot only ever holding
		// that set.
		out.writeSerializable(getAnnotationFeatures());
		out.writeInt(isNoteEditingEnabled() ? 1 : 0);
		out.writeInt(isSelectionEnabled() ? 1 : 0);
		// This is a single enum, unlike the set above, so it uses the name-string form.
		out.writeString(getAnnotationReplyFeatures().name());
		// Uses the same scheme as placeholderIcon: 1 means null, and 0 is followed by the value.
		if (getLoadingIconRes() == null) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
			//noinspection ConstantConditions
			out.writeInt(getLoadingIconRes());
		}
		out.writeInt(isBookmarksEnabled() ? 1 : 0);
		out.writeString((getOrientationLock().name()));
		out.writeString(getSignatureSavingStrategy().name());
		// Uses the same presence scheme, but the value after 0 is a string, so the reader calls
		// readString in that case.
		if (getLoadingIcon() == null) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
			out.writeString(getLoadingIcon());
		}
		out.writeString((getSignatureCertificateSelectionMode().name()));
		// writeParcelable records the class name before the content. This lets a null certificate
		// round-trip as null and lets readParcelable find the class through the supplied loader.
		out.writeParcelable(getSignatureCertificate(), flags);
		out.writeInt(isScrollbarsEnabled() ? 1 : 0);
		out.writeInt(isSharingEnabled() ? 1 : 0);
		out.writeInt(isFitToWidthEnabled() ? 1 : 0);
		// Serialized the same way as annotationFeatures, and the reader casts it back to
		// EnumSet<SharingFeature>.
		out.writeSerializable(getShareFeatures());
		out.writeInt(isCommentEditingEnabled() ? 1 : 0);
		out.writeInt(isFastScrollEnabled() ? 1 : 0);
		out.writeInt(isSpreadsEnabled() ? 1 : 0);
		// Any field appended after isFormsEnabled must also be appended after the last argument in
		// createFromParcel.
		out.writeInt(getPageMargin());
		out.writeInt(isOutlineEnabled() ? 1 : 0);
		out.writeInt(isFormsEnabled() ? 1 : 0);
	}
}
