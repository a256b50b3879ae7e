/*
 * View contract for a folder-content screen, adding permission checks, a source-folder check and
 * add dialogs to list, dialog and selection callbacks.
 */
package app.folder.content.presenter;

import app.upload.DialogCallback;
import app.files.content.fragment.FileListView;
import app.folder.listener.ItemSelectionListener;

/**
 * Folder content view
 */
public interface FolderContentView extends FileListView, DialogCallback, ItemSelectionListener {

  boolean canAddFolder();

  boolean canAddFile();

  boolean isSourceFolder();

  void showAddFolderDialog();

  void showAddFileDialog();

}
