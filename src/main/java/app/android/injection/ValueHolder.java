/*
 * Mutable box for one int, reachable directly and through accessors.
 */
package app.android.injection;

public class ValueHolder {
  public int value;

  public ValueHolder(int o) {
    this.value = o;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
