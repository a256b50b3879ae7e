/*
 * Builds the selection and arguments for a mailbox query by adding a box_type condition to an
 * optional base selection. The box type is found by matching the uri through the MailUriBuilder.
 * getSelection and getSelectionArgs return null until build() has run.
 */
package app.android.provider;

import android.net.Uri;

import com.garrito.kiteworks.domain.service.mail.BoxType;

public class BoxQueryBuilder {
  public MailUriBuilder boxType;
  public final String baseSelection;
  public final String[] baseSelectionArgs;
  public final Uri uri;

  public String selection;
  public String[] selectionArgs;

  public BoxQueryBuilder(MailUriBuilder boxType, Uri uri, String baseSelection, String... baseSelectionArgs) {
    this.boxType = boxType;
    this.uri = uri;
    this.baseSelection = baseSelection;
    this.baseSelectionArgs = baseSelectionArgs;
  }

  public BoxQueryBuilder build() {
    // One slot is reserved after the base arguments for the box type; two base arguments give an
    // array of length 3, and the switch fills index 2.
    int length = baseSelectionArgs != null ? baseSelectionArgs.length + 1 : 1;
    selectionArgs = new String[length];

    if (baseSelectionArgs != null) {
      System.arraycopy(baseSelectionArgs, 0, selectionArgs, 0, baseSelectionArgs.length);
    }

    String boxTypeSelection = "box_type=?";
    // A base of read=? becomes read=? AND box_type=?, and a null base leaves only box_type=?.
    selection = baseSelection != null ? baseSelection + " AND " + boxTypeSelection : boxTypeSelection;

    // The last selection argument is the box type matched from the uri
    switch (boxType.match(uri)) {
      case 3: {
        selectionArgs[selectionArgs.length - 1] = BoxType.SENT.getValue();
        break;
      }
      case 4: {
        selectionArgs[selectionArgs.length - 1] = BoxType.INBOX.getValue();
        break;
      }
      case 5: {
        selectionArgs[selectionArgs.length - 1] = BoxType.TRASH.getValue();
        break;
      }
      case 6: {
        selectionArgs[selectionArgs.length - 1] = BoxType.DRAFT.getValue();
        break;
      }
      // Codes other than the four mailboxes, such as a mail id or no match, throw here after
      // selection and selectionArgs were already overwritten.
      default: {
        throw new IllegalArgumentException("Uri " + uri + " is not supported by " + BoxQueryBuilder.class.getName());
      }
    }

    return this;
  }

  public String getSelection() {
    return selection;
  }

  public String[] getSelectionArgs() {
    return selectionArgs;
  }
}
