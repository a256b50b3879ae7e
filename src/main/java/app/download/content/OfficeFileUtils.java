/*
 * Checks an extension against the shared office set; the leading dot is optional and case matters.
 */
package app.download.content;

public final class OfficeFileUtils {
    public static boolean isOfficeExtension(String ext) {
        return FileRepositoryApi.OFFICE_EXTENSIONS.contains(ext);
    }
}
