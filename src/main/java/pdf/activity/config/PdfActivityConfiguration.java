package pdf.activity.config;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.auto.value.AutoValue;
import com.pspdfkit.internal.jh;

import app.core.UiResources;
import app.annotation.AnnotationType;
import viewer.config.ViewerConfig;
import app.search3.SearchConfiguration;
import app.settings.ViewerFeature;
import app.theme.ThemeMode;
import app.view.PageDisplayMode;
import app.view.PageSpread;
import app.view.ScrollAxis;

import java.util.EnumSet;

/** Configuration of the PDF activity. */
@AutoValue
public abstract class PdfActivityConfiguration implements Parcelable {
  /** Annotation types listed by default. */
  public static final EnumSet<AnnotationType> DEFAULT_LISTED_ANNOTATION_TYPES;

  /** A builder for {@link PdfActivityConfiguration}. */
  public static class Builder {
    /** Shows a small overlay of the current page number. Defaults to true. */
    public boolean showPageNumberOverlay;

    /** Whether page labels are shown. Defaults to true. */
    public boolean showPageLabels;

    /** Shows an overlay of the document title. Defaults to true. */
    public boolean showDocumentTitleOverlayEnabled;

    /** Enables or disables the annotation list. Defaults to true. */
    public boolean annotationListEnabled;

    /** Enables or disables re-ordering of annotations in the annotation list. Defaults to true. */
    public boolean annotationListReorderingEnabled;

    /** Enables annotation note hints. Defaults to true. */
    public boolean annotationNoteHintingEnabled;

    /** Whether bookmarks can be edited. Defaults to true. */
    public boolean bookmarkEditingEnabled;

    /** Whether the bookmark list is available. Defaults to true. */
    public boolean bookmarkListEnabled;

    /** Enables or disables the document editor. Defaults to true. */
    public boolean documentEditorEnabled;

    /** Whether printing is enabled. Defaults to true. */
    public boolean printingEnabled;

    /** If disabled, the document info screen won't be available. Defaults to true. */
    public boolean documentInfoViewEnabled;

    /** Shows navigation buttons. Defaults to true. */
    public boolean showNavigationButtonsEnabled;

    /** Enables search functionality for the document. Defaults to true. */
    public boolean searchEnabled;

    /** The search type to use. */
    public int searchType;

    /** Search configuration to use for searching inside the document. */
    @Nullable public SearchConfiguration searchConfiguration;

    /** Builder of the viewer configuration. */
    @NonNull public ViewerConfig.Builder configuration;

    /** If disabled, the settings menu item won't be available. Defaults to true. */
    public boolean settingsItemEnabled;

    /** Features shown in the settings menu. Defaults to all features. */
    public EnumSet<ViewerFeature> settingsMenuItemShown;

    /** Whether the thumbnail grid is enabled. Defaults to true. */
    public boolean thumbnailGridEnabled;

    /** Annotation types shown in the annotation list. */
    @NonNull public EnumSet<AnnotationType> listedAnnotationTypes;

    /** If disabled, the document outline won't be available. Defaults to true. */
    public boolean outlineEnabled;

    /** The user interface view mode. */
    @NonNull public UserInterfaceViewMode userInterfaceViewMode;

    /** If enabled, user interface will be hidden when creating annotations. Defaults to true. */
    public boolean hideUserInterfaceWhenCreatingAnnotations;

    /** How the tab bar is hidden. */
    @NonNull public TabBarHidingMode tabBarHidingMode;

    /** The initially displayed page. */
    public int page;

    /** The activity title. */
    @Nullable public String activityTitle;

    /** Layout of the activity. */
    @LayoutRes public int layout;

    /** Whether immersive mode is enabled. Defaults to false. */
    public boolean immersiveMode;

    /** Whether navigation with the volume buttons is enabled. Defaults to false. */
    public boolean volumeButtonsNavigationEnabled;

    /** Whether the redaction UI is enabled. Defaults to true. */
    public boolean redactionUiEnabled;

    /** Whether the reader view is enabled. Defaults to false. */
    public boolean readerViewEnabled;

    /** Custom theme, {@code -1} by default. */
    @StyleRes public int theme;

    /** Custom dark theme, {@code -1} by default. */
    @StyleRes public int darkTheme;

    /** How to present the thumbnail bar. */
    @NonNull public ThumbnailBarMode thumbnailBarMode;

    /** Creates a new PdfActivityConfiguration Builder. */
    public Builder(@NonNull Context context) {
      showPageNumberOverlay = true;
      showPageLabels = true;
      showDocumentTitleOverlayEnabled = true;
      annotationListEnabled = true;
      annotationListReorderingEnabled = true;
      annotationNoteHintingEnabled = true;
      bookmarkEditingEnabled = true;
      bookmarkListEnabled = true;
      searchEnabled = true;
      documentEditorEnabled = true;
      printingEnabled = true;
      com.pspdfkit.internal.d.a(context, "context");
      // The default search type depends on the context.
      searchType = jh.e(context) ? 2 : 1;
      settingsItemEnabled = true;
      // Every ViewerFeature is shown by default, including constants added later.
      settingsMenuItemShown = EnumSet.allOf(ViewerFeature.class);
      thumbnailGridEnabled = true;
      // Takes the shared default set itself, not a copy, and the built configuration receives that
      // same instance.
      listedAnnotationTypes = DEFAULT_LISTED_ANNOTATION_TYPES;
      outlineEnabled = true;
      userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
      hideUserInterfaceWhenCreatingAnnotations = true;
      tabBarHidingMode = TabBarHidingMode.AUTOMATIC_HIDE_SINGLE;
      page = 0;
      activityTitle = null;
      layout = UiResources.pspdf__pdf_activity;
      immersiveMode = false;
      volumeButtonsNavigationEnabled = false;
      redactionUiEnabled = true;
      readerViewEnabled = false;
      theme = -1;
      darkTheme = -1;
      showNavigationButtonsEnabled = true;
      thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING;
      configuration = new ViewerConfig.Builder();
      documentInfoViewEnabled = true;
    }

    /** Creates a new Builder and copies settings from the given configuration. */
    public Builder(@NonNull PdfActivityConfiguration activityConfig) {
      // Keeps the source's own themes; use the three-argument constructor to replace them.
      this(activityConfig, activityConfig.getTheme(), activityConfig.getDarkTheme());
    }

    /**
     * Creates a new Builder and copies settings from the given configuration, using the given
     * themes.
     */
    public Builder(
        @NonNull PdfActivityConfiguration activityConfig,
        @StyleRes int theme,
        @StyleRes int darkTheme) {
      // Defaults are assigned first and then almost all overwritten below from activityConfig.
      // theme and darkTheme come from the parameters instead, and the initial null activityTitle
      // is replaced.
      showPageNumberOverlay = true;
      showPageLabels = true;
      showDocumentTitleOverlayEnabled = true;
      annotationListEnabled = true;
      annotationListReorderingEnabled = true;
      annotationNoteHintingEnabled = true;
      bookmarkEditingEnabled = true;
      bookmarkListEnabled = true;
      searchEnabled = true;
      documentEditorEnabled = true;
      printingEnabled = true;
      settingsItemEnabled = true;
      settingsMenuItemShown = EnumSet.allOf(ViewerFeature.class);
      thumbnailGridEnabled = true;
      listedAnnotationTypes = DEFAULT_LISTED_ANNOTATION_TYPES;
      outlineEnabled = true;
      userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
      hideUserInterfaceWhenCreatingAnnotations = true;
      tabBarHidingMode = TabBarHidingMode.AUTOMATIC_HIDE_SINGLE;
      page = 0;
      activityTitle = null;
      layout = UiResources.pspdf__pdf_activity;
      immersiveMode = false;
      volumeButtonsNavigationEnabled = false;
      redactionUiEnabled = true;
      readerViewEnabled = false;
      this.theme = theme;
      this.darkTheme = darkTheme;
      showNavigationButtonsEnabled = true;
      thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_FLOATING;
      documentInfoViewEnabled = true;

      // Copy configuration data and visual settings
      activityTitle = activityConfig.getActivityTitle();
      annotationListEnabled = activityConfig.isAnnotationListEnabled();
      annotationListReorderingEnabled = activityConfig.isAnnotationListReorderingEnabled();
      annotationNoteHintingEnabled = activityConfig.isAnnotationNoteHintingEnabled();
      bookmarkEditingEnabled = activityConfig.isBookmarkEditingEnabled();
      bookmarkListEnabled = activityConfig.isBookmarkListEnabled();
      // Puts the source's viewer settings into a new ViewerConfig.Builder so the page, orientation
      // and theme setters below have a builder to change.
      configuration = new ViewerConfig.Builder(activityConfig.getConfiguration());
      documentEditorEnabled = activityConfig.isDocumentEditorEnabled();
      documentInfoViewEnabled = activityConfig.isDocumentInfoViewEnabled();
      hideUserInterfaceWhenCreatingAnnotations =
          activityConfig.isHideUserInterfaceWhenCreatingAnnotations();
      immersiveMode = activityConfig.isImmersiveMode();
      layout = activityConfig.getLayout();
      // The set instances are taken over as they are, so this builder and the source share them.
      listedAnnotationTypes = activityConfig.getListedAnnotationTypes();
      outlineEnabled = activityConfig.isOutlineEnabled();
      page = activityConfig.getPage();
      printingEnabled = activityConfig.isPrintingEnabled();
      readerViewEnabled = activityConfig.isReaderViewEnabled();
      redactionUiEnabled = activityConfig.isRedactionUiEnabled();
      searchConfiguration = activityConfig.getSearchConfiguration();
      searchEnabled = activityConfig.isSearchEnabled();
      // searchType comes from the source, so this path needs no Context.
      searchType = activityConfig.getSearchType();
      settingsItemEnabled = activityConfig.isSettingsItemEnabled();
      settingsMenuItemShown = activityConfig.getSettingsMenuItemShown();
      showDocumentTitleOverlayEnabled = activityConfig.isShowDocumentTitleOverlayEnabled();
      showNavigationButtonsEnabled = activityConfig.isShowNavigationButtonsEnabled();
      showPageLabels = activityConfig.isShowPageLabels();
      showPageNumberOverlay = activityConfig.isShowPageNumberOverlay();
      tabBarHidingMode = activityConfig.getTabBarHidingMode();
      thumbnailBarMode = activityConfig.getThumbnailBarMode();
      thumbnailGridEnabled = activityConfig.isThumbnailGridEnabled();
      userInterfaceViewMode = activityConfig.getUserInterfaceViewMode();
      volumeButtonsNavigationEnabled = activityConfig.isVolumeButtonsNavigationEnabled();
    }

    /** Creates and returns a new PdfActivityConfiguration instance using the configured properties. */
    @NonNull
    public PdfActivityConfiguration build() {
      // create's parameter order differs from the constructor's: searchType, the bookmark and
      // outline flags, page and the settings items sit in other positions. Many neighbouring
      // parameters are plain booleans, so a swapped argument still compiles; match arguments by
      // name when editing.
      return PdfActivityConfiguration.create(
          configuration.build(),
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
          searchType,
          printingEnabled,
          userInterfaceViewMode,
          hideUserInterfaceWhenCreatingAnnotations,
          annotationListEnabled,
          annotationListReorderingEnabled,
          listedAnnotationTypes,
          bookmarkListEnabled,
          bookmarkEditingEnabled,
          outlineEnabled,
          documentInfoViewEnabled,
          page,
          settingsItemEnabled,
          settingsMenuItemShown,
          searchConfiguration,
          annotationNoteHintingEnabled,
          tabBarHidingMode,
          volumeButtonsNavigationEnabled,
          redactionUiEnabled,
          readerViewEnabled);
    }

    /** Sets the viewer configuration. */
    @NonNull
    public Builder setConfiguration(@NonNull ViewerConfig configuration) {
      // Replaces the whole viewer builder and discards earlier setPageMode, setOrientation,
      // setScrollMode and setThemeMode changes, so call it before those.
      com.pspdfkit.internal.d.a(configuration, "configuration", null);

      this.configuration = new ViewerConfig.Builder(configuration);
      return this;
    }

    /** Disables editing of bookmarks from within the PDF activity. */
    @NonNull
    public Builder disableBookmarkEditing() {
      this.bookmarkEditingEnabled = false;
      return this;
    }

    /** Disables the available bookmarks list from within the PDF activity. */
    @NonNull
    public Builder disableBookmarkList() {
      this.bookmarkListEnabled = false;
      return this;
    }

    /** Disables the document editor from within the PDF activity. */
    @NonNull
    public Builder disableDocumentEditor() {
      this.documentEditorEnabled = false;
      return this;
    }

    /** Sets the page spread mode. */
    @NonNull
    public Builder setPageMode(@NonNull PageSpread mode) {
      com.pspdfkit.internal.d.a(mode, "mode", null);

      // Builder-level names differ from the viewer builder's: setPageMode sets its spread mode,
      // and setScrollMode sets its page mode.
      this.configuration.setSpreadMode(mode);
      return this;
    }

    /** Sets the initial page of the document to be displayed. */
    @NonNull
    public Builder setPage(@IntRange(from = 0) int page) {
      // There is no range check; a negative page is stored as given.
      this.page = page;
      return this;
    }

    /** Sets the page scrolling orientation for displaying the document. */
    @NonNull
    public Builder setOrientation(@NonNull ScrollAxis orientation) {
      com.pspdfkit.internal.d.a(orientation, "orientation", null);

      this.configuration.setOrientation(orientation);
      return this;
    }

    /** Sets the page display mode. */
    @NonNull
    public Builder setScrollMode(@NonNull PageDisplayMode mode) {
      com.pspdfkit.internal.d.a(mode, "mode", null);

      this.configuration.setPageMode(mode);
      return this;
    }

    /** Sets whether the redaction UI is enabled. */
    @NonNull
    public Builder setRedactionUiEnabled(boolean redactionUiEnabled) {
      this.redactionUiEnabled = redactionUiEnabled;
      return this;
    }

    /** Set the theme mode for the document display. */
    @NonNull
    public Builder setThemeMode(@NonNull ThemeMode mode) {
      com.pspdfkit.internal.d.a(mode, "mode", null);

      this.configuration.setMode(mode);
      // Only DEFAULT and NIGHT change the loading icon setting; any other mode leaves it as it
      // was.
      if (mode == ThemeMode.DEFAULT) {
        this.configuration.setLoadingIcon(false);
      } else if (mode == ThemeMode.NIGHT) {
        this.configuration.setLoadingIcon(true);
      }
      return this;
    }
  }

  /**
   * Each accessor is implemented in PdfActivityConfigurationImpl and takes part in its equals,
   * hashCode and parcel format.
   */
  public abstract boolean isRedactionUiEnabled();

  public abstract boolean isSearchEnabled();

  public abstract boolean isSettingsItemEnabled();

  public abstract boolean isShowDocumentTitleOverlayEnabled();

  public abstract boolean isShowNavigationButtonsEnabled();

  public abstract boolean isShowPageLabels();

  public abstract boolean isShowPageNumberOverlay();

  public abstract boolean isThumbnailGridEnabled();

  public abstract boolean isVolumeButtonsNavigationEnabled();

  /** Returns the initially displayed page. */
  @IntRange(from = 0)
  public abstract int getPage();

  @Nullable
  public abstract String getActivityTitle();

  /** Returns the viewer configuration. */
  @NonNull
  public abstract ViewerConfig getConfiguration();

  @StyleRes
  public abstract int getDarkTheme();

  /** Get the current layout resource. */
  @LayoutRes
  public abstract int getLayout();

  public abstract EnumSet<AnnotationType> getListedAnnotationTypes();

  public abstract EnumSet<ViewerFeature> getSettingsMenuItemShown();

  @Nullable
  public abstract SearchConfiguration getSearchConfiguration();

  /** Get the current search type. */
  public abstract int getSearchType();

  @NonNull
  public abstract TabBarHidingMode getTabBarHidingMode();

  @StyleRes
  public abstract int getTheme();

  @NonNull
  public abstract ThumbnailBarMode getThumbnailBarMode();

  @NonNull
  public abstract UserInterfaceViewMode getUserInterfaceViewMode();

  public abstract boolean isHideUserInterfaceWhenCreatingAnnotations();

  public abstract boolean isAnnotationListEnabled();

  public abstract boolean isAnnotationListReorderingEnabled();

  public abstract boolean isAnnotationNoteHintingEnabled();

  public abstract boolean isBookmarkEditingEnabled();

  public abstract boolean isBookmarkListEnabled();

  public abstract boolean isDocumentEditorEnabled();

  public abstract boolean isDocumentInfoViewEnabled();

  public abstract boolean isImmersiveMode();

  public abstract boolean isOutlineEnabled();

  public abstract boolean isPrintingEnabled();

  public abstract boolean isReaderViewEnabled();

  @NonNull
  public static PdfActivityConfiguration create(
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
      int searchType,
      boolean printingEnabled,
      @NonNull UserInterfaceViewMode userInterfaceViewMode,
      boolean hideUserInterfaceWhenCreatingAnnotations,
      boolean annotationListEnabled,
      boolean annotationListReorderingEnabled,
      @NonNull EnumSet<AnnotationType> listedAnnotationTypes,
      boolean bookmarkListEnabled,
      boolean bookmarkEditingEnabled,
      boolean outlineEnabled,
      boolean documentInfoViewEnabled,
      @IntRange(from = 0) int page,
      boolean settingsItemEnabled,
      @NonNull EnumSet<ViewerFeature> settingsMenuItemShown,
      @Nullable SearchConfiguration searchConfiguration,
      boolean annotationNoteHintingEnabled,
      @NonNull TabBarHidingMode tabBarHidingMode,
      boolean volumeButtonsNavigationEnabled,
      boolean redactionUiEnabled,
      boolean readerViewEnabled) {

    // Always returns the parcelable subclass, so every built configuration can be written to a
    // Parcel.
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

  static {
    // Starts from every annotation type and removes eight, so a new AnnotationType constant is
    // listed by default unless it is removed here.
    EnumSet types = EnumSet.allOf(AnnotationType.class);
    types.remove(AnnotationType.LINK);
    types.remove(AnnotationType.CARET);
    types.remove(AnnotationType.RICHMEDIA);
    types.remove(AnnotationType.SCREEN);
    types.remove(AnnotationType.POPUP);
    types.remove(AnnotationType.WATERMARK);
    types.remove(AnnotationType.TRAPNET);
    types.remove(AnnotationType.TYPE3D);
    // Assigned once at class initialisation, before any Builder can read it.
    DEFAULT_LISTED_ANNOTATION_TYPES = types;
  }
}
