/*
 * Supplies LauncherActivityFinder objects for injection. The factory itself is one shared instance
 * held in a nested holder class, while get() and create() build a new finder on every call.
 */
package app.launcher;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory<LauncherActivityFinder> {

  public static final class Holder {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    public static ComponentFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ComponentFactory getInstance() {
    return Holder.getInstance();
  }

  public static LauncherActivityFinder create() {
    return new LauncherActivityFinder();
  }

  @Override
  public LauncherActivityFinder get() {
    return create();
  }
}
