/*
 * Keeps a list of ScreenEntry records alongside the fragments pushed onto the FragmentManager back
 * stack, and drives navigation and back presses through both. navigateWithArgs records a screen
 * and opens it right away when resumed; otherwise it marks the screen inactive so resumeScreens
 * opens it later. onSaveState writes the list into the Bundle and clears resumed, and onCreateView
 * restores the list before reopening pending entries. Subclasses decide how a tag becomes a
 * fragment by implementing openScreen.
 */
package app.ui.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrito.kiteworks.R;

import app.lifecycle.LifecycleDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FragmentNavigator
    extends LifecycleDelegate implements Navigator {

  public final FragmentManager fragmentManager;
  /**
   * Null until the first add or restore. CopyOnWriteArrayList iterates over a snapshot, so changes
   * during the resumeScreens loop do not throw.
   */
  @Nullable public List<ScreenEntry> screens;
  /**
   * Set by resumeScreens and cleared by onSaveState; it decides whether navigateWithArgs opens a
   * screen now or defers it.
   */
  public boolean resumed = false;

  public FragmentNavigator(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  public final void addScreen(ScreenEntry screen) {
    if (screens == null) {
      screens = new CopyOnWriteArrayList<>();
    }
    screens.add(screen);
  }

  /**
   * Appends rather than replaces, so entries already present stay ahead of the restored ones.
   */
  public final void restoreScreens(List<ScreenEntry> entries) {
    if (screens == null) {
      screens = new CopyOnWriteArrayList<>();
    }
    screens.addAll(entries);
  }

  public final void clearScreens() {
    if (screens != null) {
      screens.clear();
    }
  }

  @Nullable public final ScreenEntry peekTopScreen() {
    if (screens == null || screens.isEmpty()) {
      return null;
    }
    return screens.get(screens.size() - 1);
  }

  /**
   * Both the records and the real back stack must hold more than one entry; for example, 2 records
   * but 1 back stack entry gives false.
   */
  public boolean canPopScreen() {
    return screens != null
        && screens.size() > 1
        && fragmentManager.getBackStackEntryCount() > 1;
  }

  public final void removeScreen(ScreenEntry screen) {
    if (screens != null) {
      screens.remove(screen);
    }
  }

  public void replaceFragment(Fragment fragment, String tag) {
    fragmentManager
        .beginTransaction()
        .replace(R.id.coordinatorLayout, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  /**
   * Returns false without doing anything when canPopScreen fails. Otherwise it pops synchronously
   * down to one back stack entry, then replaces all records with a single "root" entry that has no
   * arguments.
   */
  public boolean resetToRoot() {
    if (!canPopScreen()) return false;

    checkRegistered();

    while (fragmentManager.getBackStackEntryCount() > 1) {
      fragmentManager.popBackStackImmediate();
    }

    clearScreens();
    addScreen(new ScreenEntry("root", null));
    return true;
  }

  public final void resumeScreens() {
    resumed = true;
    if (screens != null) {
      for (ScreenEntry entry : screens) {
        // Marks the entry active before opening it, so repeated calls from onCreateView and
        // onResume skip screens that are already open.
        if (!entry.isActive()) {
          entry.setActive(true);
          openScreen(entry.getTag(), entry.getArguments());
        }
      }
    }
  }

  public abstract void openScreen(String tag, @Nullable Bundle bundle);

  @Override
  public boolean onBackPressed() {
    checkRegistered();

    final int size = fragmentManager.getBackStackEntryCount();

    // With zero or one back stack entries, the press is left to the caller by returning false.
    if (size <= 1) {
      return false;
    }
    final ScreenEntry topScreen = peekTopScreen();
    final Fragment fragment = topScreen != null
        ? fragmentManager.findFragmentByTag(topScreen.getTag())
        : null;
    // A top fragment that handles back consumes the press, leaving both the records and the stack
    // unchanged.
    if (fragment instanceof BackHandler && ((BackHandler)fragment).canHandleBack()) {
      return true;
    }
    // Removes the record and schedules an asynchronous pop, keeping the list and the back stack in
    // step.
    removeScreen(topScreen);
    fragmentManager.popBackStack();

    return true;
  }

  public void addFragment(Fragment fragment, String tag) {
    fragmentManager
        .beginTransaction()
        .add(R.id.coordinatorLayout, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  @Override
  public void navigateWithArgs(@NonNull String tag, @Nullable Bundle argument) {
    checkRegistered();
    final ScreenEntry screen = new ScreenEntry(tag, argument);
    addScreen(screen);
    // For example, navigate("x") after onSaveState stores an inactive entry that the next
    // resumeScreens opens.
    if (!resumed) {
      screen.setActive(false);
    } else {
      openScreen(tag, argument);
    }
  }

  @Override
  public void navigate(@NonNull String tag) {
    navigateWithArgs(tag, null);
  }

  @Override
  public void onCreateView(@Nullable Bundle savedInstanceState) {
    super.onCreateView(savedInstanceState);
    if (savedInstanceState != null) {
      // Reads the same key that onSaveState writes.
      final ArrayList<ScreenEntry> entries = savedInstanceState.getParcelableArrayList("screen_tag");
      if (entries != null) {
        restoreScreens(entries);
      }
    }
    resumeScreens();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeScreens();
  }

  @Override
  public void onSaveState(Bundle outState) {
    super.onSaveState(outState);
    if (screens != null) {
      outState.putParcelableArrayList("screen_tag", new ArrayList<>(screens));
    }
    // Transactions committed after state is saved throw, so navigation is deferred until the next
    // resume.
    resumed = false;
  }
}
