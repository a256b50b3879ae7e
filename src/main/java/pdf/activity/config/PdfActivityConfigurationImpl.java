/*
 * Holds all 34 PDF activity settings in public final fields and implements each accessor of
 * PdfActivityConfiguration by returning the matching field. The constructor rejects null only for
 * the six reference settings marked @NonNull and stores everything else as given, including the
 * nullable title and search configuration. equals compares against any PdfActivityConfiguration
 * through its getters, and hashCode mixes the same fields in the same order, so instances of this
 * class with equal settings also hash alike. The class stays abstract because describeContents and
 * writeToParcel from Parcelable are not implemented here.
 */
package pdf.activity.config;

import androidx.annotation.IntRange;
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
 * Subclasses only need to add the two Parcelable methods; all configuration state and value
 * comparison come from this class.
 */
public abstract class PdfActivityConfigurationImpl extends PdfActivityConfiguration {
  /**
   * Being final, no field can be reassigned after construction. The two EnumSet fields hold the
   * sets passed in, so their contents can still change through any other reference to those sets.
   */
  @NonNull public final ViewerConfig configuration;
  @Nullable public final String activityTitle;
  @LayoutRes public final int layout;
  /**
   * Style resource ids. -1 is what the builder uses when no custom theme was given, and it is
   * stored and compared like any other id.
   */
  @StyleRes public final int theme;
  @StyleRes public final int darkTheme;
  public final boolean immersiveMode;
  public final boolean showPageNumberOverlay;
  public final boolean showPageLabels;
  public final boolean showDocumentTitleOverlayEnabled;
  public final boolean showNavigationButtonsEnabled;
  @NonNull public final ThumbnailBarMode thumbnailBarMode;
  public final boolean thumbnailGridEnabled;
  public final boolean documentEditorEnabled;
  public final boolean searchEnabled;
  public final boolean settingsItemEnabled;
  @NonNull public final EnumSet<ViewerFeature> settingsMenuItemShown;
  /**
   * A plain int with no range check; the builder picks 2 or 1 by default, depending on the context
   * it was given.
   */
  public final int searchType;
  public final boolean printingEnabled;
  @NonNull public final UserInterfaceViewMode userInterfaceViewMode;
  public final boolean hideUserInterfaceWhenCreatingAnnotations;
  public final boolean annotationListEnabled;
  public final boolean annotationListReorderingEnabled;
  @NonNull public final EnumSet<AnnotationType> listedAnnotationTypes;
  public final boolean outlineEnabled;
  public final boolean bookmarkListEnabled;
  public final boolean bookmarkEditingEnabled;
  public final boolean documentInfoViewEnabled;
  public final int page;
  @Nullable public final SearchConfiguration searchConfiguration;
  public final boolean annotationNoteHintingEnabled;
  @NonNull public final TabBarHidingMode tabBarHidingMode;
  public final boolean volumeButtonsNavigationEnabled;
  public final boolean redactionUiEnabled;
  public final boolean readerViewEnabled;

  /**
   * Parameter order matches ParcelablePdfActivityConfiguration's constructor and its CREATOR, not
   * PdfActivityConfiguration.create.
   */
  public PdfActivityConfigurationImpl(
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
    // Null checks sit between the assignments in field order, so the first null decides the
    // message. The checked fields are configuration, thumbnailBarMode, settingsMenuItemShown,
    // userInterfaceViewMode, listedAnnotationTypes and tabBarHidingMode. For example, a null
    // configuration throws "Null getConfiguration" before any field is assigned.
    if (configuration == null) {
      throw new NullPointerException("Null getConfiguration");
    }
    this.configuration = configuration;
    // Null is allowed; equals, hashCode and toString all handle a null title.
    this.activityTitle = activityTitle;
    this.layout = layout;
    this.theme = theme;
    this.darkTheme = darkTheme;
    this.immersiveMode = immersiveMode;
    this.showPageNumberOverlay = showPageNumberOverlay;
    this.showPageLabels = showPageLabels;
    this.showDocumentTitleOverlayEnabled = showDocumentTitleOverlayEnabled;
    this.showNavigationButtonsEnabled = showNavigationButtonsEnabled;
    if (thumbnailBarMode == null) {
      throw new NullPointerException("Null getThumbnailBarMode");
    }
    this.thumbnailBarMode = thumbnailBarMode;
    this.thumbnailGridEnabled = thumbnailGridEnabled;
    this.documentEditorEnabled = documentEditorEnabled;
    this.searchEnabled = searchEnabled;
    this.settingsItemEnabled = settingsItemEnabled;
    if (settingsMenuItemShown == null) {
      throw new NullPointerException("Null getSettingsMenuItemShown");
    }
    this.settingsMenuItemShown = settingsMenuItemShown;
    this.searchType = searchType;
    this.printingEnabled = printingEnabled;
    if (userInterfaceViewMode == null) {
      throw new NullPointerException("Null getUserInterfaceViewMode");
    }
    this.userInterfaceViewMode = userInterfaceViewMode;
    this.hideUserInterfaceWhenCreatingAnnotations = hideUserInterfaceWhenCreatingAnnotations;
    this.annotationListEnabled = annotationListEnabled;
    this.annotationListReorderingEnabled = annotationListReorderingEnabled;
    if (listedAnnotationTypes == null) {
      throw new NullPointerException("Null getListedAnnotationTypes");
    }
    this.listedAnnotationTypes = listedAnnotationTypes;
    this.outlineEnabled = outlineEnabled;
    this.bookmarkListEnabled = bookmarkListEnabled;
    this.bookmarkEditingEnabled = bookmarkEditingEnabled;
    this.documentInfoViewEnabled = documentInfoViewEnabled;
    this.page = page;
    // Nullable like the title and stored without a check.
    this.searchConfiguration = searchConfiguration;
    this.annotationNoteHintingEnabled = annotationNoteHintingEnabled;
    if (tabBarHidingMode == null) {
      throw new NullPointerException("Null getTabBarHidingMode");
    }
    this.tabBarHidingMode = tabBarHidingMode;
    this.volumeButtonsNavigationEnabled = volumeButtonsNavigationEnabled;
    this.redactionUiEnabled = redactionUiEnabled;
    this.readerViewEnabled = readerViewEnabled;
  }

  @Override
  public boolean isRedactionUiEnabled() {
    return redactionUiEnabled;
  }

  @Override
  public boolean isSearchEnabled() {
    return searchEnabled;
  }

  @Override
  public boolean isSettingsItemEnabled() {
    return settingsItemEnabled;
  }

  @Override
  public boolean isShowDocumentTitleOverlayEnabled() {
    return showDocumentTitleOverlayEnabled;
  }

  @Override
  public boolean isShowNavigationButtonsEnabled() {
    return showNavigationButtonsEnabled;
  }

  @Override
  public boolean isShowPageLabels() {
    return showPageLabels;
  }

  @Override
  public boolean isShowPageNumberOverlay() {
    return showPageNumberOverlay;
  }

  @Override
  public boolean isThumbnailGridEnabled() {
    return thumbnailGridEnabled;
  }

  @Override
  public boolean isVolumeButtonsNavigationEnabled() {
    return volumeButtonsNavigationEnabled;
  }

  @IntRange(from = 0)
  @Override
  public int getPage() {
    return page;
  }

  @Nullable
  @Override
  public String getActivityTitle() {
    return activityTitle;
  }

  @NonNull
  @Override
  public ViewerConfig getConfiguration() {
    // Never null, because the constructor throws on a null configuration.
    return configuration;
  }

  @StyleRes
  @Override
  public int getDarkTheme() {
    return darkTheme;
  }

  @LayoutRes
  @Override
  public int getLayout() {
    return layout;
  }

  @Override
  public EnumSet<AnnotationType> getListedAnnotationTypes() {
    // Returns the stored set, so edits through the result change this configuration's contents,
    // its equals result and its hash.
    return listedAnnotationTypes;
  }

  @Nullable
  @Override
  public SearchConfiguration getSearchConfiguration() {
    return searchConfiguration;
  }

  @Override
  public int getSearchType() {
    return searchType;
  }

  @Override
  public boolean equals(Object o) {
    // An identity shortcut skips comparing all 34 fields when an instance is compared with itself.
    if (o == this) {
      return true;
    }
    // Accepts any PdfActivityConfiguration, not only this class, and reads the other side through
    // its getters; null fails instanceof and falls through to false.
    if (o instanceof PdfActivityConfiguration) {
      PdfActivityConfiguration that = (PdfActivityConfiguration) o;
      // Required references use equals, the two nullable ones count as equal when both are null,
      // and primitives use ==. The chain stops at the first differing setting. EnumSets compare by
      // members, so two separately built sets with the same members are equal.
      return this.configuration.equals(that.getConfiguration())
          && (this.activityTitle == null
              ? that.getActivityTitle() == null
              : this.activityTitle.equals(that.getActivityTitle()))
          && this.layout == that.getLayout()
          && this.theme == that.getTheme()
          && this.darkTheme == that.getDarkTheme()
          && this.immersiveMode == that.isImmersiveMode()
          && this.showPageNumberOverlay == that.isShowPageNumberOverlay()
          && this.showPageLabels == that.isShowPageLabels()
          && this.showDocumentTitleOverlayEnabled == that.isShowDocumentTitleOverlayEnabled()
          && this.showNavigationButtonsEnabled == that.isShowNavigationButtonsEnabled()
          && this.thumbnailBarMode.equals(that.getThumbnailBarMode())
          && this.thumbnailGridEnabled == that.isThumbnailGridEnabled()
          && this.documentEditorEnabled == that.isDocumentEditorEnabled()
          && this.searchEnabled == that.isSearchEnabled()
          && this.settingsItemEnabled == that.isSettingsItemEnabled()
          && this.settingsMenuItemShown.equals(that.getSettingsMenuItemShown())
          && this.searchType == that.getSearchType()
          && this.printingEnabled == that.isPrintingEnabled()
          && this.userInterfaceViewMode.equals(that.getUserInterfaceViewMode())
          && this.hideUserInterfaceWhenCreatingAnnotations
              == that.isHideUserInterfaceWhenCreatingAnnotations()
          && this.annotationListEnabled == that.isAnnotationListEnabled()
          && this.annotationListReorderingEnabled == that.isAnnotationListReorderingEnabled()
          && this.listedAnnotationTypes.equals(that.getListedAnnotationTypes())
          && this.outlineEnabled == that.isOutlineEnabled()
          && this.bookmarkListEnabled == that.isBookmarkListEnabled()
          && this.bookmarkEditingEnabled == that.isBookmarkEditingEnabled()
          && this.documentInfoViewEnabled == that.isDocumentInfoViewEnabled()
          && this.page == that.getPage()
          && (this.searchConfiguration == null
              ? that.getSearchConfiguration() == null
              : this.searchConfiguration.equals(that.getSearchConfiguration()))
          && this.annotationNoteHintingEnabled == that.isAnnotationNoteHintingEnabled()
          && this.tabBarHidingMode.equals(that.getTabBarHidingMode())
          && this.volumeButtonsNavigationEnabled == that.isVolumeButtonsNavigationEnabled()
          && this.redactionUiEnabled == that.isRedactionUiEnabled()
          && this.readerViewEnabled == that.isReaderViewEnabled();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in, in the same order as equals: multiply the running value by 1000003,
    // then XOR in the field's hash. For example, the first two steps turn 1 into 1000003 and then
    // into 1000003 ^ configuration.hashCode(). Int overflow wraps around and is simply part of the
    // mixing.
    int hash = 1;
    hash *= 1000003;
    hash ^= configuration.hashCode();
    hash *= 1000003;
    // A null title adds 0, in line with equals treating two null titles as equal.
    hash ^= (activityTitle == null) ? 0 : activityTitle.hashCode();
    hash *= 1000003;
    // Ints are XORed in directly; for example, a theme of -1 flips every bit of the running value.
    hash ^= layout;
    hash *= 1000003;
    hash ^= theme;
    hash *= 1000003;
    hash ^= darkTheme;
    hash *= 1000003;
    // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    hash ^= immersiveMode ? 1231 : 1237;
    hash *= 1000003;
    hash ^= showPageNumberOverlay ? 1231 : 1237;
    hash *= 1000003;
    hash ^= showPageLabels ? 1231 : 1237;
    hash *= 1000003;
    hash ^= showDocumentTitleOverlayEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= showNavigationButtonsEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= thumbnailBarMode.hashCode();
    hash *= 1000003;
    hash ^= thumbnailGridEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= documentEditorEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= searchEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= settingsItemEnabled ? 1231 : 1237;
    hash *= 1000003;
    // A Set's hash is the sum of its elements' hashes, so it depends only on the members, in line
    // with the content comparison in equals.
    hash ^= settingsMenuItemShown.hashCode();
    hash *= 1000003;
    hash ^= searchType;
    hash *= 1000003;
    hash ^= printingEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= userInterfaceViewMode.hashCode();
    hash *= 1000003;
    hash ^= hideUserInterfaceWhenCreatingAnnotations ? 1231 : 1237;
    hash *= 1000003;
    hash ^= annotationListEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= annotationListReorderingEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= listedAnnotationTypes.hashCode();
    hash *= 1000003;
    hash ^= outlineEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= bookmarkListEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= bookmarkEditingEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= documentInfoViewEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= page;
    hash *= 1000003;
    hash ^= (searchConfiguration == null) ? 0 : searchConfiguration.hashCode();
    hash *= 1000003;
    hash ^= annotationNoteHintingEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= tabBarHidingMode.hashCode();
    hash *= 1000003;
    hash ^= volumeButtonsNavigationEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= redactionUiEnabled ? 1231 : 1237;
    hash *= 1000003;
    hash ^= readerViewEnabled ? 1231 : 1237;
    // Recomputed on every call; nothing is cached, so changes to the stored sets show up in later
    // results.
    return hash;
  }

  @Override
  public EnumSet<ViewerFeature> getSettingsMenuItemShown() {
    // Returns the stored set rather than a copy, so changes made through it show up in this
    // configuration.
    return this.settingsMenuItemShown;
  }

  @NonNull
  @Override
  public TabBarHidingMode getTabBarHidingMode() {
    return this.tabBarHidingMode;
  }

  @StyleRes
  @Override
  public int getTheme() {
    return this.theme;
  }

  @NonNull
  @Override
  public ThumbnailBarMode getThumbnailBarMode() {
    return this.thumbnailBarMode;
  }

  @NonNull
  @Override
  public UserInterfaceViewMode getUserInterfaceViewMode() {
    return this.userInterfaceViewMode;
  }

  @Override
  public boolean isHideUserInterfaceWhenCreatingAnnotations() {
    return this.hideUserInterfaceWhenCreatingAnnotations;
  }

  @Override
  public boolean isAnnotationListEnabled() {
    return this.annotationListEnabled;
  }

  @Override
  public boolean isAnnotationListReorderingEnabled() {
    return this.annotationListReorderingEnabled;
  }

  @Override
  public boolean isAnnotationNoteHintingEnabled() {
    return this.annotationNoteHintingEnabled;
  }

  @Override
  public boolean isBookmarkEditingEnabled() {
    return this.bookmarkEditingEnabled;
  }

  @Override
  public boolean isBookmarkListEnabled() {
    return this.bookmarkListEnabled;
  }

  @Override
  public boolean isDocumentEditorEnabled() {
    return this.documentEditorEnabled;
  }

  @Override
  public boolean isDocumentInfoViewEnabled() {
    return this.documentInfoViewEnabled;
  }

  @Override
  public boolean isImmersiveMode() {
    return this.immersiveMode;
  }

  @Override
  public boolean isOutlineEnabled() {
    return this.outlineEnabled;
  }

  @Override
  public boolean isPrintingEnabled() {
    return this.printingEnabled;
  }

  @Override
  public boolean isReaderViewEnabled() {
    return this.readerViewEnabled;
  }

  @Override
  public String toString() {
    // Most labels use getter names, but hideUserInterfaceWhenCreatingAnnotations and page appear
    // under their field names. Null nullable values print as "null", and EnumSets list their
    // members in declaration order.
    return "PdfActivityConfiguration{getConfiguration="
        + this.configuration
        + ", getActivityTitle="
        + this.activityTitle
        + ", getLayout="
        + this.layout
        + ", getTheme="
        + this.theme
        + ", getDarkTheme="
        + this.darkTheme
        + ", isImmersiveMode="
        + this.immersiveMode
        + ", isShowPageNumberOverlay="
        + this.showPageNumberOverlay
        + ", isShowPageLabels="
        + this.showPageLabels
        + ", isShowDocumentTitleOverlayEnabled="
        + this.showDocumentTitleOverlayEnabled
        + ", isShowNavigationButtonsEnabled="
        + this.showNavigationButtonsEnabled
        + ", getThumbnailBarMode="
        + this.thumbnailBarMode
        + ", isThumbnailGridEnabled="
        + this.thumbnailGridEnabled
        + ", isDocumentEditorEnabled="
        + this.documentEditorEnabled
        + ", isSearchEnabled="
        + this.searchEnabled
        + ", isSettingsItemEnabled="
        + this.settingsItemEnabled
        + ", getSettingsMenuItemShown="
        + this.settingsMenuItemShown
        + ", getSearchType="
        + this.searchType
        + ", isPrintingEnabled="
        + this.printingEnabled
        + ", getUserInterfaceViewMode="
        + this.userInterfaceViewMode
        + ", hideUserInterfaceWhenCreatingAnnotations="
        + this.hideUserInterfaceWhenCreatingAnnotations
        + ", isAnnotationListEnabled="
        + this.annotationListEnabled
        + ", isAnnotationListReorderingEnabled="
        + this.annotationListReorderingEnabled
        + ", getListedAnnotationTypes="
        + this.listedAnnotationTypes
        + ", isOutlineEnabled="
        + this.outlineEnabled
        + ", isBookmarkListEnabled="
        + this.bookmarkListEnabled
        + ", isBookmarkEditingEnabled="
        + this.bookmarkEditingEnabled
        + ", isDocumentInfoViewEnabled="
        + this.documentInfoViewEnabled
        + ", page="
        + this.page
        + ", getSearchConfiguration="
        + this.searchConfiguration
        + ", isAnnotationNoteHintingEnabled="
        + this.annotationNoteHintingEnabled
        + ", getTabBarHidingMode="
        + this.tabBarHidingMode
        + ", isVolumeButtonsNavigationEnabled="
        + this.volumeButtonsNavigationEnabled
        + ", isRedactionUiEnabled="
        + this.redactionUiEnabled
        + ", isReaderViewEnabled="
        + this.readerViewEnabled
        + "}";
  }
}
