package app.menu.di.actions.filter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggests the servers signed in to before as the server address is typed.
 */
public class ServerAutocompleteAdapter extends ArrayAdapter<String> {

    public ServerAutocompleteAdapter(Context context, List<String> servers) {
        super(context, android.R.layout.simple_dropdown_item_1line, servers);
    }

    public static ServerAutocompleteAdapter create(Context context, List<String> servers) {
        return new ServerAutocompleteAdapter(context, servers);
    }
}
