/*
 * Lists which entries a listing includes: everything, only files, or only folders.
 */
package app.events;

public enum FileFilter {
    ALL_CONTENT, FILES, FOLDERS
}
