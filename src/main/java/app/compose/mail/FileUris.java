/*
 * Pairs a SnackbarMessage with a set of Uris and gives the pair value equality based on the
 * array's contents.
 */
package app.compose.mail;

import android.net.Uri;

import app.ui.snackbar.SnackbarMessage;

import java.util.Arrays;
import java.util.Objects;

public class FileUris
{
    public SnackbarMessage file;
    public Uri[]           uris;

    /**
     * With no Uris the varargs array is empty, not null. An array passed in directly is kept as
     * is, not copied.
     */
    public FileUris(SnackbarMessage file, Uri... uris)
    {
        this.file = file;
        this.uris = uris;
    }

    public Uri[] getUris()
    {
        return uris;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || FileUris.class != o.getClass())
        {
            return false;
        }
        FileUris fileUris = (FileUris) o;
        return Objects.equals(file, fileUris.file) && Arrays.equals(uris, fileUris.uris);
    }

    @Override
    public int hashCode()
    {
        int result = Objects.hash(file);
        // Arrays.hashCode hashes the elements, which keeps it consistent with Arrays.equals in
        // equals.
        result = 31 * result + Arrays.hashCode(uris);
        return result;
    }
}
