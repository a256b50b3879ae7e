/*
 * Renders file rows in the workspace list on top of the shared entry delegate. bind fills the
 * icon, name, size and date text, the optional pushed-by line, and the progress or metadata area.
 * It dims the row to alpha 0.5 when the file is loading, download-restricted, frozen or read-only
 * without send permission, or inaccessible, and it finishes by calling bindEntry. onItemTapped
 * repeats the permission, frozen/read-only and accessibility checks, so a row dimmed for those
 * reasons also ignores taps. The accessibility check takes effect only after setSyncFilter and
 * setMetadataSource have both supplied non-null values.
 */
package app.workspace.entry.file;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FileSyncInfoEntity;
import com.garrito.kiteworks.domain.entity.FileSystemMetaDataEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.download.state.LoadingStatus;
import app.folder.listener.FolderContentCallbacks;
import app.mapper.FileSystemMetaDataMapper;
import app.model.FileItem;
import app.model.FileLoadingState;
import app.selection.item.SelectableItem;
import app.storage.files2.FileStorage;
import app.swipe.SwipeBackgroundItem;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;
import app.workspace.entry.badge.BaseEntryDelegate;
import app.workspace.entry.badge.StatusBadge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileEntryDelegate extends BaseEntryDelegate<FileItem> {

  public final boolean showModifiedOnly;
  public final boolean showPushedBy;
  public boolean downloadRestricted;
  public FileStorage syncFilter;
  public FileSystemMetaDataMapper metadataSource;

  private void onIconClicked(WorkspaceEntryViewHolder holder, List<SelectableItem> items, View v) {
    // Tapping the icon enters selection mode when canStartSelection allows it; otherwise it acts
    // as a normal row click.
    if (canStartSelection(holder, items)) {
      startSelection(holder, items);
    } else {
      onItemClicked(holder, items);
    }
  }

  @Override
  public List<StatusBadge> getBadges(FileItem fileItem) {
    // Badges are appended in check order (2, 1, 32, 16, 4), at most one per condition, so the list
    // holds at most five. For example, a file with versions and no id yields [1, 4]. The list is
    // never null; when it is empty, the base hides the strip.
    List<StatusBadge> statuses = new ArrayList<>();
    if (fileItem.hasPending()) {
      statuses.add(new StatusBadge(2));
    }

    if (fileItem.hasVersions()) {
      statuses.add(new StatusBadge(1));
    }

    // Either annotations or shares is enough, and having both still adds only one badge.
    if (fileItem.hasAnnotations() || fileItem.hasShares()) {
      statuses.add(new StatusBadge(32));
    }

    if (fileItem.hasComments()
            || (fileItem.getSyncInfo() != null && fileItem.getSyncInfo().getSyncType() == FileSyncInfoEntity.SyncType.PUSHED)) {
      statuses.add(new StatusBadge(16));
    }

    boolean shouldAddRestrictedBadge = (fileItem.getThumbnailInfo() != null
            && fileItem.getThumbnailInfo().getStatus() == FileSystemMetaDataEntity.Status.ERROR_UPLOAD);
    // A file without an id gets type 4 even when it has no thumbnail info.
    boolean hasNoId = fileItem.getId() == null;

    if (shouldAddRestrictedBadge || hasNoId) {
      statuses.add(new StatusBadge(4));
    }

    return statuses;
  }

  public int getIconResource(FileItem fileItem) {
    return FileIconResolver.getFileIcon(fileItem.getName());
  }

  @Nullable
  @Override
  public StatusBadge getStatusBadge(FileItem fileItem) {
    // Any sync info, whatever its sync type, gives the type-64 status icon.
    if (fileItem.getSyncInfo() != null) {
      return new StatusBadge(64);
    }
    return null;
  }

  public final boolean isAccessible(@NonNull FileItem fileItem) {
    // Returns false only when both helpers are set, the preview info maps to non-null metadata,
    // storage reports it as not cached, and there is no loading state. Every other case counts as
    // accessible, including a file that is already loading.
    if (syncFilter != null && metadataSource != null) {
      FileSystemMetaDataEntity synced = metadataSource.toInput(fileItem.getPreviewInfo());
      if (synced != null && !syncFilter.isCached(synced) && fileItem.getLoadingState() == null) {
        return false;
      }
    }
    return true;
  }

  public final boolean isDownloadAllowed(FileItem fileItem) {
    // the download is not restricted
    if (!downloadRestricted) {
      // With the restriction on, the file must be a plain file and allow download.
      // isPositionSelectable relies on this, so under the restriction a non-plain file cannot be
      // selected.
      return true;
    }
    // check downloadable permissions and the fileItem is a plain file.
    return fileItem.getPermissionsChecker().canDownload() && fileItem.isPlainFile();
  }

  @Override
  public void bind(@NonNull FileItem entry, @NonNull WorkspaceEntryViewHolder holder, @NonNull List<SelectableItem> payloads) {
    Context context = holder.itemView.getContext();

    holder.entryIcon.setImageResource(getIconResource(entry));
    // The listener is replaced on every bind so that it captures this holder and the list passed
    // in.
    holder.entryIcon.setOnClickListener(v -> onIconClicked(holder, payloads, v));
    holder.entryName.setText(entry.getName());
    //noinspection SuspiciousNameCombination
    long modified;
    long created;
    if (entry.getThumbnailInfo() != null) {
      // The model's fileSize holds the modified date and its modifiedAt the size (FileSystemMetaDataMapper).
      modified = entry.getThumbnailInfo().getFileSize();
      created = entry.getThumbnailInfo().getModifiedAt();
    } else {
      modified = entry.getModified();
      created = entry.getModifiedTime();
    }
    // The value held in created is what the size label shows, formatted as a localized byte count.
    holder.entryMetadataSize.setText(FileUtils.formatBytesLocalized(holder.itemView.getContext(), created));
    // modified is taken as epoch milliseconds.
    Date updated = new Date(modified);
    String updatedStr = dateFormat.format(updated);
    if (showModifiedOnly) {
      holder.entryMetadataModified.setText(updatedStr);
    } else {
      String creator = context.getString(R.string.folder_content_list_updated_by, updatedStr);
      // The leading comma and space make this text read as a continuation of the size text.
      holder.entryMetadataModified.setText(String.format(", %s", creator));
    }

    if (showPushedBy && entry.getAncestor() != null) {
      holder.workspaceMetadataAdditionalInfo.setVisibility(View.VISIBLE);
      String withCreator = context.getString(R.string.folder_content_list_pushed_by, entry.getAncestor().getTitle());
      holder.workspaceMetadataAdditionalInfo.setText(withCreator);
    } else {
      holder.workspaceMetadataAdditionalInfo.setVisibility(View.GONE);
    }

    FileLoadingState item = entry.getLoadingState();
    // A row counts as loading when a state exists and its status is not FAIL, CANCELLED or
    // FINISHED.
    final boolean loading = item != null
            && item.getLoadingStatus() != LoadingStatus.FAIL
            && item.getLoadingStatus() != LoadingStatus.CANCELLED
            && item.getLoadingStatus() != LoadingStatus.FINISHED;

    if (loading) {
      holder.progressContainer.setVisibility(View.VISIBLE);
      holder.metadataContainer.setVisibility(View.GONE);
      holder.progressBar.setProgress(item.getPercent());
      holder.itemView.setAlpha(0.5f);
    } else {
      holder.progressContainer.setVisibility(View.GONE);
      holder.metadataContainer.setVisibility(View.VISIBLE);
      // Resetting alpha to 1.0 undoes dimming left over from the holder's previous binding. The
      // checks below only ever lower it to 0.5, so the row dims if any one of them holds.
      holder.itemView.setAlpha(1.0f);
    }

    boolean canDownload = entry.getPermissionsChecker().canDownload();
    if (downloadRestricted && !canDownload) {
      holder.itemView.setAlpha(0.5f);
    }

    boolean canSend = entry.getPermissionsChecker().canSend();
    if ((isFrozen() || isReadOnly()) && !canSend) {
      holder.itemView.setAlpha(0.5f);
    }

    if (!isAccessible(entry)) {
      // An inaccessible file reuses the progress layout at 0 percent, overriding what the loading
      // branch chose.
      holder.progressContainer.setVisibility(View.VISIBLE);
      holder.metadataContainer.setVisibility(View.GONE);
      holder.progressBar.setProgress(0);
      holder.itemView.setAlpha(0.5f);
    }

    // Runs last, so badges, menu visibility and selection state are applied over this content.
    super.bindEntry(entry, holder, payloads);
  }

  public void setSyncFilter(FileStorage syncFilter) {
    this.syncFilter = syncFilter;
  }

  public void setMetadataSource(FileSystemMetaDataMapper metadataSource) {
    this.metadataSource = metadataSource;
  }

  public FileEntryDelegate(int idViewType, FolderContentCallbacks actionListener, boolean showModifiedOnly,
                           boolean menuVisible, boolean showPushedBy, boolean selectable, boolean downloadRestricted) {
    super(idViewType, actionListener, menuVisible, selectable);
    this.showModifiedOnly = showModifiedOnly;
    this.showPushedBy = showPushedBy;
    this.downloadRestricted = downloadRestricted;
  }

  public FileEntryDelegate(int idViewType, FolderContentCallbacks actionListener, boolean showModifiedOnly,
                           boolean menuVisible, boolean showPushedBy, boolean selectable, boolean downloadRestricted, SwipeBackgroundItem swipeActionSet) {
    super(idViewType, actionListener, menuVisible, selectable, swipeActionSet);
    this.showModifiedOnly = showModifiedOnly;
    this.showPushedBy = showPushedBy;
    this.downloadRestricted = downloadRestricted;
  }

  @Override
  public boolean isSelectionBlocked(int position, List<SelectableItem> items) {
    // Blocks only when the base rule blocks and the file also lacks send permission; a file that
    // can be sent is never blocked here.
    return super.isSelectionBlocked(position, items) && !((FileItem) items.get(position)).getPermissionsChecker().canSend();
  }

  @Override
  public boolean isPositionSelectable(int position, List<SelectableItem> items) {
    // can be selected & download is allowed
    return super.isPositionSelectable(position, items) && isDownloadAllowed((FileItem) items.get(position));
  }

  @Override
  public void onItemTapped(int position, List<FileItem> items) {
    // The raw List cast fits the List of SelectableItem parameter that isSelectionBlocked expects.
    if (actionListener != null && !isSelectionBlocked(position, (List) items)) {

      boolean canDownload = items.get(position).getPermissionsChecker().canDownload();
      // This tap gate and the two below match the dimming conditions in bind, and each returns
      // without notifying the listener.
      if (downloadRestricted && !canDownload) {
        return;
      }

      boolean canSend = items.get(position).getPermissionsChecker().canSend();
      if ((isFrozen() || isReadOnly()) && !canSend) {
        return;
      }

      if (!isAccessible(items.get(position))) {
        return;
      }

      // Only a file that passes every gate reaches the listener, passed as the changed item.
      actionListener.onFolderChanged(items.get(position));
    }
  }
}
