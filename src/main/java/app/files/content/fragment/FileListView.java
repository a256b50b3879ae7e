/*
 * Combines ContentBridge and SortBridge into one view type and adds no members.
 */
package app.files.content.fragment;

public interface FileListView extends ContentBridge, SortBridge {}
