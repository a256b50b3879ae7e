/*
 * Maps integer server-type ids to a pair of a short code and a display name, and returns the pair
 * for the id last reported through the progress callback. The constructor fills the table once.
 * setProgress records the id and loadPair looks it up, so setProgress must be called first to get
 * anything other than the default entry.
 */
package app.analytics.headers;

import android.util.Pair;
import android.util.SparseArray;

import app.analytics.tracker.ProgressListener;

public class ServerTypeNames implements ProgressListener {

    public SparseArray<Pair<String, String>> names;

    /**
     * Starts at -1, so loadPair returns the "N/A" / "Unknown source" pair until setProgress is
     * called.
     */
    public int selectedId = -1;

    public ServerTypeNames() {

        names = new SparseArray<>();
        names.put(-1, new Pair("N/A", "Unknown source"));
        names.put(-10, new Pair("Examplesoft", "Examplesoft"));
        names.put(-20, new Pair("Examplesoft", "Examplesoft"));

        // For non-negative ids the first element is the id's own decimal text; for example, 7
        // gives "7".
        names.put(0, new Pair(String.valueOf(0), "Home Share"));
        names.put(1, new Pair(String.valueOf(1), "SharePoint"));
        names.put(4, new Pair(String.valueOf(4), "File Share"));
        names.put(5, new Pair(String.valueOf(5), "SharePoint Online"));
        names.put(6, new Pair(String.valueOf(6), "Documentum"));
        names.put(7, new Pair(String.valueOf(7), "OpenText Content Server"));
        names.put(8, new Pair(String.valueOf(8), "Google Drive"));
        names.put(9, new Pair(String.valueOf(9), "Box"));
        names.put(10, new Pair(String.valueOf(10), "DropBox"));
        names.put(11, new Pair(String.valueOf(11), "eDOCS"));
        names.put(12, new Pair(String.valueOf(12), "SharePoint Search"));
        names.put(13, new Pair(String.valueOf(13), "SharePoint Online"));
        names.put(14, new Pair(String.valueOf(14), "OneDrive for Business"));
        names.put(15, new Pair(String.valueOf(15), "Manage Legal Content"));
        names.put(16, new Pair(String.valueOf(16), "SFTP"));
    }

    @Override
    public Pair<String, String> loadPair() {
        // SparseArray.get returns null for an id that has no entry, such as 2 or 3, and also for
        // any value passed to setProgress that is not in the table.
        return names.get(selectedId);
    }

    @Override
    public void setProgress(int value) {
        this.selectedId = value;
    }
}
