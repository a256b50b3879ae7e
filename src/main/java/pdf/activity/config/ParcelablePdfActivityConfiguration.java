/*
 * Converts a complete PDF activity configuration into an Android Parcel and rebuilds it from one.
 * writeToParcel writes every setting in one fixed sequence. CREATOR.createFromParcel reads the
 * same values in exactly the same sequence and passes them to the constructor, which only forwards
 * them to the superclass that stores them. Any setting that is added, removed or moved must change
 * the write list, the read list and the constructor argument list together. Otherwise later values
 * are read from the wrong positions and come back as wrong settings or cause exceptions.
 */
package pdf.activity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import app.annotation.AnnotationType;
import viewer.config.ViewerConfig;
import app.search3.SearchConfiguration;
import app.settings.ViewerFeature;

import java.util.EnumSet;

/**
 * Adds no fields of its own: every value lives in the superclass, and this class supplies only the
 * Parcelable methods.
 */
public final class ParcelablePdfActivityConfiguration extends PdfActivityConfigurationImpl {
  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The viewer configuration is a nested Parcelable, written with its class name, so the reader
    // needs a class loader that can resolve that name.
    parcel.writeParcelable(this.getConfiguration(), flags);
    // A flag int comes before the nullable title: 1 marks a null title with no string after it,
    // and 0 marks a title with its string after it. The reader below checks for 0 to match this.
    if (this.getActivityTitle() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(this.getActivityTitle());
    }

    // Resource ids for the layout and both themes go as raw ints; a theme holds -1 when the
    // builder was left at its default.
    parcel.writeInt(this.getLayout());
    parcel.writeInt(this.getTheme());
    parcel.writeInt(this.getDarkTheme());
    // Each boolean is written as 1 for true and 0 for false; the reader treats only 1 as true, so
    // any other int would read back as false.
    parcel.writeInt(this.isImmersiveMode() ? 1 : 0);
    parcel.writeInt(this.isShowPageNumberOverlay() ? 1 : 0);
    parcel.writeInt(this.isShowPageLabels() ? 1 : 0);
    parcel.writeInt(this.isShowDocumentTitleOverlayEnabled() ? 1 : 0);
    parcel.writeInt(this.isShowNavigationButtonsEnabled() ? 1 : 0);
    // Enums are written by constant name, not ordinal, so reordering constants does not change
    // what is read, but renaming one makes Enum.valueOf throw IllegalArgumentException on read.
    parcel.writeString(this.getThumbnailBarMode().name());
    parcel.writeInt(this.isThumbnailGridEnabled() ? 1 : 0);
    parcel.writeInt(this.isDocumentEditorEnabled() ? 1 : 0);
    parcel.writeInt(this.isSearchEnabled() ? 1 : 0);
    parcel.writeInt(this.isSettingsItemEnabled() ? 1 : 0);
    // The EnumSet goes through Java serialization rather than the Parcelable path, which works
    // because EnumSet and every enum are Serializable.
    parcel.writeSerializable(this.getSettingsMenuItemShown());
    parcel.writeInt(this.getSearchType());
    parcel.writeInt(this.isPrintingEnabled() ? 1 : 0);
    parcel.writeString(this.getUserInterfaceViewMode().name());
    parcel.writeInt(this.isHideUserInterfaceWhenCreatingAnnotations() ? 1 : 0);
    parcel.writeInt(this.isAnnotationListEnabled() ? 1 : 0);
    parcel.writeInt(this.isAnnotationListReorderingEnabled() ? 1 : 0);
    parcel.writeSerializable(this.getListedAnnotationTypes());
    parcel.writeInt(this.isOutlineEnabled() ? 1 : 0);
    parcel.writeInt(this.isBookmarkListEnabled() ? 1 : 0);
    parcel.writeInt(this.isBookmarkEditingEnabled() ? 1 : 0);
    parcel.writeInt(this.isDocumentInfoViewEnabled() ? 1 : 0);
    parcel.writeInt(this.getPage());
    // May be null; writeParcelable then stores a null marker and readParcelable returns null for
    // it.
    parcel.writeParcelable(this.getSearchConfiguration(), flags);
    parcel.writeInt(this.isAnnotationNoteHintingEnabled() ? 1 : 0);
    parcel.writeString(this.getTabBarHidingMode().name());
    parcel.writeInt(this.isVolumeButtonsNavigationEnabled() ? 1 : 0);
    parcel.writeInt(this.isRedactionUiEnabled() ? 1 : 0);
    parcel.writeInt(this.isReaderViewEnabled() ? 1 : 0);
  }

  /**
   * The Parcelable contract requires a public static field with exactly this name; it is how
   * parcels of this type are turned back into objects.
   */
  public static final Parcelable.Creator<ParcelablePdfActivityConfiguration> CREATOR =
      new Parcelable.Creator<ParcelablePdfActivityConfiguration>() {
        @Override
        public ParcelablePdfActivityConfiguration createFromParcel(Parcel in) {
          // The class loader of PdfActivityConfiguration is used to resolve the class name stored
          // before the nested ViewerConfig.
          ViewerConfig configuration =
              (ViewerConfig)
                  in.readParcelable(PdfActivityConfiguration.class.getClassLoader());
          String activityTitle;
          // Mirrors the writer's flag: 0 means a title string follows, and any other value leaves
          // the title null.
          if (in.readInt() == 0) {
            activityTitle = in.readString();
          } else {
            activityTitle = null;
          }

          int layout = in.readInt();
          int theme = in.readInt();
          int darkTheme = in.readInt();
          boolean immersiveMode = in.readInt() == 1;
          boolean showPageNumberOverlay = in.readInt() == 1;
          boolean showPageLabels = in.readInt() == 1;
          boolean showDocumentTitleOverlayEnabled = in.readInt() == 1;
          boolean showNavigationButtonsEnabled = in.readInt() == 1;
          // Reads back the name written by name(); a name that is not a ThumbnailBarMode constant
          // throws IllegalArgumentException, and a null string throws NullPointerException.
          ThumbnailBarMode thumbnailBarMode =
              (ThumbnailBarMode) Enum.valueOf(ThumbnailBarMode.class, in.readString());
          boolean thumbnailGridEnabled = in.readInt() == 1;
          boolean documentEditorEnabled = in.readInt() == 1;
          boolean searchEnabled = in.readInt() == 1;
          boolean settingsItemEnabled = in.readInt() == 1;
          // readSerializable returns Object, and this cast is checked only against EnumSet at run
          // time, not against its element type.
          EnumSet<ViewerFeature> settingsMenuItemShown =
              (EnumSet<ViewerFeature>) in.readSerializable();
          int searchType = in.readInt();
          boolean printingEnabled = in.readInt() == 1;
          UserInterfaceViewMode userInterfaceViewMode =
              (UserInterfaceViewMode)
                  Enum.valueOf(UserInterfaceViewMode.class, in.readString());
          boolean hideUserInterfaceWhenCreatingAnnotations = in.readInt() == 1;
          boolean annotationListEnabled = in.readInt() == 1;
          boolean annotationListReorderingEnabled = in.readInt() == 1;
          EnumSet<AnnotationType> listedAnnotationTypes =
              (EnumSet<AnnotationType>) in.readSerializable();
          boolean outlineEnabled = in.readInt() == 1;
          boolean bookmarkListEnabled = in.readInt() == 1;
          boolean bookmarkEditingEnabled = in.readInt() == 1;
          boolean documentInfoViewEnabled = in.readInt() == 1;
          int page = in.readInt();
          // Uses the same loader as the viewer configuration, and yields null when the writer
          // stored null.
          SearchConfiguration searchConfiguration =
              (SearchConfiguration)
                  in.readParcelable(PdfActivityConfiguration.class.getClassLoader());
          boolean annotationNoteHintingEnabled = in.readInt() == 1;
          TabBarHidingMode tabBarHidingMode =
              (TabBarHidingMode)
                  Enum.valueOf(TabBarHidingMode.class, in.readString());
          boolean volumeButtonsNavigationEnabled = in.readInt() == 1;
          boolean redactionUiEnabled = in.readInt() == 1;
          boolean readerViewEnabled = in.readInt() == 1;
          // Arguments follow this constructor's order, which differs from
          // PdfActivityConfiguration.create. There, searchType comes right after searchEnabled,
          // settingsItemEnabled comes after page, and outlineEnabled comes after the two bookmark
          // flags, so values must be matched by name, not position, between the two lists.
          return new ParcelablePdfActivityConfiguration(
              configuration,
              activityTitle,
              layout,
              theme,
              darkTheme,
              immersiveMode,
              showPageNumberOverlay,
              showPageLabels,
              showDocumentTitleOverlayEnabled,
              showNavigationButtonsEnabled,
              thumbnailBarMode,
              thumbnailGridEnabled,
              documentEditorEnabled,
              searchEnabled,
              settingsItemEnabled,
              settingsMenuItemShown,
              searchType,
              printingEnabled,
              userInterfaceViewMode,
              hideUserInterfaceWhenCreatingAnnotations,
              annotationListEnabled,
              annotationListReorderingEnabled,
              listedAnnotationTypes,
              outlineEnabled,
              bookmarkListEnabled,
              bookmarkEditingEnabled,
              documentInfoViewEnabled,
              page,
              searchConfiguration,
              annotationNoteHintingEnabled,
              tabBarHidingMode,
              volumeButtonsNavigationEnabled,
              redactionUiEnabled,
              readerViewEnabled);
        }

        @Override
        public ParcelablePdfActivityConfiguration[] newArray(int size) {
          // Returns an array of the requested size with every slot null.
          return new ParcelablePdfActivityConfiguration[size];
        }
      };

  public ParcelablePdfActivityConfiguration(
      @NonNull ViewerConfig configuration,
      @Nullable String activityTitle,
      @LayoutRes int layout,
      @StyleRes int theme,
      @StyleRes int darkTheme,
      boolean immersiveMode,
      boolean showPageNumberOverlay,
      boolean showPageLabels,
      boolean showDocumentTitleOverlayEnabled,
      boolean showNavigationButtonsEnabled,
      @NonNull ThumbnailBarMode thumbnailBarMode,
      boolean thumbnailGridEnabled,
      boolean documentEditorEnabled,
      boolean searchEnabled,
      boolean settingsItemEnabled,
      @NonNull EnumSet<ViewerFeature> settingsMenuItemShown,
      int searchType,
      boolean printingEnabled,
      @NonNull UserInterfaceViewMode userInterfaceViewMode,
      boolean hideUserInterfaceWhenCreatingAnnotations,
      boolean annotationListEnabled,
      boolean annotationListReorderingEnabled,
      @NonNull EnumSet<AnnotationType> listedAnnotationTypes,
      boolean outlineEnabled,
      boolean bookmarkListEnabled,
      boolean bookmarkEditingEnabled,
      boolean documentInfoViewEnabled,
      int page,
      @Nullable SearchConfiguration searchConfiguration,
      boolean annotationNoteHintingEnabled,
      @NonNull TabBarHidingMode tabBarHidingMode,
      boolean volumeButtonsNavigationEnabled,
      boolean redactionUiEnabled,
      boolean readerViewEnabled) {
    super(
        configuration,
        activityTitle,
        layout,
        theme,
        darkTheme,
        immersiveMode,
        showPageNumberOverlay,
        showPageLabels,
        showDocumentTitleOverlayEnabled,
        showNavigationButtonsEnabled,
        thumbnailBarMode,
        thumbnailGridEnabled,
        documentEditorEnabled,
        searchEnabled,
        settingsItemEnabled,
        settingsMenuItemShown,
        searchType,
        printingEnabled,
        userInterfaceViewMode,
        hideUserInterfaceWhenCreatingAnnotations,
        annotationListEnabled,
        annotationListReorderingEnabled,
        listedAnnotationTypes,
        outlineEnabled,
        bookmarkListEnabled,
        bookmarkEditingEnabled,
        documentInfoViewEnabled,
        page,
        searchConfiguration,
        annotationNoteHintingEnabled,
        tabBarHidingMode,
        volumeButtonsNavigationEnabled,
        redactionUiEnabled,
        readerViewEnabled);
  }
}
