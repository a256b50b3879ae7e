/*
 * Empty class with a private constructor, so no other class can instantiate it.
 */
package app.ui.factories;

final class EnumSwitchMaps {
  private EnumSwitchMaps() {
  }
}
