/*
 * Builds the preview menu from item fields that are not declared here, so they come from the
 * FileMenu hierarchy. The UserSession is passed straight to that parent.
 */
package app.preview.items;

import app.model.QueueItem;
import app.session.prefs.UserSession;
import app.ui.bottomsheet.menu.file.FileMenu;

import java.util.ArrayList;

public class PreviewMenuItems extends FileMenu {

  public PreviewMenuItems(UserSession session) {
    super(session);
  }

  // return menu items
  @Override
  public ArrayList<QueueItem> createMenuItems() {
    // A new list is built on every call, so a caller that changes it does not affect later calls.
    // All twelve items go in in this fixed order, and a null field would be added as null.
    ArrayList<QueueItem> items = new ArrayList<>();
      items.add(fileInfo);
      items.add(makeOffline);
      items.add(removeOffline);
      items.add(lockFile);
      items.add(unlockFile);
      items.add(removeFromRecent);
      items.add(openIn);
      items.add(delete);
      items.add(copy);
      items.add(move);
      items.add(rename);
      items.add(removeAccess);

    return items;
  }
}
