/*
 * Parcelable record of one navigation screen: its tag, an optional argument Bundle, and whether it
 * has been opened. The Parcel constructor reads the fields in the order writeToParcel writes them.
 * CREATOR lets a Bundle rebuild the saved list of entries.
 */
package app.ui.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ScreenEntry implements Parcelable {
  public final String tag;
  public final Bundle arguments;
  /**
   * Starts true; FragmentNavigator sets it false for screens queued while not resumed.
   */
  public boolean active;

  public ScreenEntry(String tag, Bundle arguments) {
    this.tag = tag;
    this.arguments = arguments;
    this.active = true;
  }

  public Bundle getArguments() {
    return arguments;
  }

  public String getTag() {
    return tag;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.tag);
    dest.writeBundle(this.arguments);
    // The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
    dest.writeByte(this.active ? (byte) 1 : (byte) 0);
  }

  public ScreenEntry(Parcel in) {
    this.tag = in.readString();
    // The class's own loader is passed so that Parcelable values inside the arguments can be
    // unmarshalled.
    this.arguments = in.readBundle(ScreenEntry.class.getClassLoader());
    this.active = in.readByte() != 0;
  }

  public static final Creator<ScreenEntry> CREATOR = new Creator<ScreenEntry>() {
    @Override
    public ScreenEntry createFromParcel(Parcel source) {
      return new ScreenEntry(source);
    }

    @Override
    public ScreenEntry[] newArray(int size) {
      return new ScreenEntry[size];
    }
  };
}
