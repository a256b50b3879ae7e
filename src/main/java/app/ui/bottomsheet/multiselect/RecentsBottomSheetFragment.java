/*
 * Bottom sheet fragment built through newInstance, which stores the registry's visible items in
 * its arguments bundle. The fragment is its own ClickListener and hands itself to the
 * MultiSelectMenuWrapper it creates.
 */
package app.ui.bottomsheet.multiselect;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.menu.sheet.ClickListener;
import app.model.WorkspaceItem;

/**
 * <p> Bottom sheet fragment that shows its menu through a {@link MultiSelectMenuWrapper}
 */
public class RecentsBottomSheetFragment extends app.menu.sheet.BaseBottomSheetFragment<MultiSelectMenuWrapper, WorkspaceItem> implements ClickListener {

	@NonNull
	public static RecentsBottomSheetFragment newInstance(RecentsMenuRegistry registry) {
		RecentsBottomSheetFragment fragment = new RecentsBottomSheetFragment();
		Bundle arguments = createArguments(registry.getVisibleItems());
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public MultiSelectMenuWrapper createWrapper() {
		return new MultiSelectMenuWrapper(this);
	}
}
