/*
 * Helpers for a DocumentsProvider that turn workspace entities into cursor rows, build and split
 * slash-separated document ids, decide whether a folder accepts new files or folders, and map
 * open-mode strings to ParcelFileDescriptor flags. addEntityRows walks a list and calls
 * toRowValues for each entity it keeps, and toRowValues uses the id helpers. The values of each
 * row line up with DEFAULT_DOCUMENT_PROJECTION. All state comes in through arguments, and nothing
 * is cached.
 */
package app.presentation.docprovider;

import android.annotation.TargetApi;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.session.prefs.UserSession;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * DocumentsContract arrived in API 19, and TargetApi keeps lint from flagging its use here.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class DocumentProviderUtils {
  /**
   * Column set for a roots cursor; any row built for it must supply values in this order.
   */
  public static final String[] DEFAULT_ROOT_PROJECTION = new String[]{
          DocumentsContract.Root.COLUMN_ROOT_ID,
          DocumentsContract.Root.COLUMN_FLAGS,
          DocumentsContract.Root.COLUMN_ICON,
          DocumentsContract.Root.COLUMN_TITLE,
          DocumentsContract.Root.COLUMN_DOCUMENT_ID,
          DocumentsContract.Root.COLUMN_MIME_TYPES,
          DocumentsContract.Root.COLUMN_SUMMARY
  };

  /**
   * The order here must match the array from toRowValues, because MatrixCursor.addRow assigns
   * values by position.
   */
  public static final String[] DEFAULT_DOCUMENT_PROJECTION = new String[]{
          DocumentsContract.Document.COLUMN_DOCUMENT_ID,
          DocumentsContract.Document.COLUMN_MIME_TYPE,
          DocumentsContract.Document.COLUMN_DISPLAY_NAME,
          DocumentsContract.Document.COLUMN_LAST_MODIFIED,
          DocumentsContract.Document.COLUMN_FLAGS,
          DocumentsContract.Document.COLUMN_SIZE,
          DocumentsContract.Document.COLUMN_SUMMARY,
          DocumentsContract.Document.COLUMN_ICON,
  };

  public static Object[] toRowValues(WorkspaceEntity entity) {
    String documentId;
    String mimeType;
    int flags;
    int icon;

    // isDirectory decides the casts: a directory must be a FolderEntity, and a SOURCE-typed one
    // also a SourceEntity, or a ClassCastException follows.
    if (entity.isDirectory()) {
      FolderEntity folder = (FolderEntity) entity;
      if (entity.getEntityType() == WorkspaceEntity.EntityType.SOURCE) {
        SourceEntity source = (SourceEntity) folder;
        icon = FileIconResolver.getConnectorIcon(((SourceEntity) entity).getTypeId());
        // A source root allows creating children only when it is enterprise; other folders follow
        // their add-file permission.
        flags = source.isEnterprise() ? DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE : 0;
      } else {
        icon = FileIconResolver.getFolderIcon(folder.isShared());
        flags = folder.getPermissionsEnabled().canAddFile() ? DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE : 0;
      }
      documentId = documentIdForFolder(folder);
      mimeType = DocumentsContract.Document.MIME_TYPE_DIR;
    } else {
      FileEntity file = (FileEntity) entity;
      String fileName = file.getName();
      icon = FileIconResolver.getFileIcon(fileName);
      // Quarantined files get a fixed marker MIME type instead of one derived from the name.
      if (file.isQuarantinedByAdmin() || file.isQuarantined()) {
        mimeType = "kiteworks/disable_editing";
      } else {
        mimeType = FileUtils.getMimeType(fileName);
        // When no MIME type is found, the value becomes a dot followed by
        // FileUtils.getExtension(fileName).
        if (TextUtils.isEmpty(mimeType)) {
          mimeType = "." + FileUtils.getExtension(fileName);
        }
      }
      documentId = documentIdForFile(file);
      // Every file gets the write flag, whatever its quarantine state or permissions.
      flags = DocumentsContract.Document.FLAG_SUPPORTS_WRITE;
    }
    // LAST_MODIFIED, SIZE and SUMMARY are always null in these rows.
    return new Object[]{
            documentId,
            mimeType,
            entity.getName(), // DISPLAY_NAME
            null, // LAST_MODIFIED
            flags, // FLAGS
            null, // SIZE
            null, // SUMMARY
            icon, // ICON
    };
  }

  public static void addEntityRows(MatrixCursor cursor, List<? extends WorkspaceEntity> data) {
    for (WorkspaceEntity entity : data) {
      // Secured folders are left out; every file and unsecured folder adds one row, in list order.
      if (!(entity.isDirectory() && ((FolderEntity) entity).isSecured())) {
        cursor.addRow(toRowValues(entity));
      }
    }
  }

  /**
   * The id is type/parentId/name. For example, an enterprise file a.txt in parent 12 gives
   * kp/12/a.txt, so a file is addressed through its parent, not its own id.
   */
  public static String documentIdForFile(FileEntity file) {
    String type = file.isEnterprise() ? "kp" : "acfs";
    return joinPath(type, file.getParentId(), file.getName());
  }

  /**
   * Folder ids end with a slash; a non-enterprise folder with id 7 gives acfs/7/.
   */
  public static String documentIdForFolder(FolderEntity folder) {
    String type = folder.isEnterprise() ? "kp" : "acfs";
    return joinPath(type, folder.getId()) + "/";
  }

  /**
   * True when the folder is the session's current folder, matched by id, or its permissions allow
   * adding files; with no current folder only the permission counts.
   */
  public static boolean canAddFileTo(FolderEntity folder, UserSession userSession) {
    boolean isCurrentFolder = false;
    WorkspaceEntity currentFolder = userSession.getCurrentFolder();

    if (currentFolder != null) {
      isCurrentFolder = TextUtils.equals(currentFolder.getId(), folder.getId());
    }

    boolean canAddFile = folder.getPermissionsEnabled().canAddFile();

    return isCurrentFolder || canAddFile;
  }

  /**
   * getSource() is read without a null check, so the session must have a source. A folder whose id
   * equals the source id always accepts new folders.
   */
  public static boolean canAddFolderTo(FolderEntity folder, UserSession userSession) {
    boolean isSource = TextUtils.equals(userSession.getSource().getId(), folder.getId());
    return folder.getPermissionsEnabled().canAddFolder() || isSource;
  }

  public static String joinPath(Object... parts) {
    return TextUtils.join("/", parts);
  }

  /**
   * Pattern.quote keeps the slash literal, and String.split drops trailing empty parts, so acfs/7/
   * splits into acfs and 7.
   */
  public static String[] splitPath(String path) {
    return path.split(Pattern.quote("/"));
  }

  /**
   * w and wt both truncate, wa appends, rw keeps existing content and rwt truncates. Any other
   * string, null included, throws IllegalArgumentException.
   */
  public static int modeToFlags(String mode) {
    if ("r".equals(mode)) {
      return ParcelFileDescriptor.MODE_READ_ONLY;
    } else if ("w".equals(mode) || "wt".equals(mode)) {
      return ParcelFileDescriptor.MODE_WRITE_ONLY
              | ParcelFileDescriptor.MODE_CREATE
              | ParcelFileDescriptor.MODE_TRUNCATE;
    } else if ("wa".equals(mode)) {
      return ParcelFileDescriptor.MODE_WRITE_ONLY
              | ParcelFileDescriptor.MODE_CREATE
              | ParcelFileDescriptor.MODE_APPEND;
    } else if ("rw".equals(mode)) {
      return ParcelFileDescriptor.MODE_READ_WRITE
              | ParcelFileDescriptor.MODE_CREATE;
    } else if ("rwt".equals(mode)) {
      return ParcelFileDescriptor.MODE_READ_WRITE
              | ParcelFileDescriptor.MODE_CREATE
              | ParcelFileDescriptor.MODE_TRUNCATE;
    } else {
      throw new IllegalArgumentException("Bad mode '" + mode + "'");
    }
  }

  /**
   * Close listener whose onClose ignores both normal closes and any IOException passed in.
   */
  public static class NoOpCloseListener implements ParcelFileDescriptor.OnCloseListener {

    @Override
    public void onClose(IOException e) {
      //no op
    }
  }
}
