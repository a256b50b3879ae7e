/*
 * Builds the header of a bottom-sheet menu for one folder: an icon chosen by favorite state, the
 * folder name, a metadata line and an optional info button. The listener goes to the base wrapper,
 * while the folder and the details flag are fixed at construction and read later in loadItems.
 * loadItems needs the annotated views to be bound before it runs. Clicks on the info view are
 * forwarded through bridge.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.model.FolderItem;
import app.ui.common.FileIconResolver;
import app.ui.menu.folder.BottomSheetMenuListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FolderBottomSheetMenuWrapper extends BaseBottomSheetMenuWrapper<BottomSheetMenuListener> {

    public final FolderItem entryModel;
    public final boolean showDetails;

    /**
     * The info view, bound to the same id as onInfoClicked's click target; it is hidden when
     * showDetails is false.
     */
    @BindView(R.id.bottom_sheet_folder_menu_header_entry_info) public View detailsIcons;
    @BindView(R.id.bottom_sheet_folder_menu_header_entry_icon) public ImageView entryIcon;
    @BindView(R.id.bottom_sheet_folder_menu_header_entry_name) public TextView entryName;
    @BindView(R.id.bottom_sheet_folder_menu_header_entry_meta_data) public TextView entryMetaData;

    public FolderBottomSheetMenuWrapper(BottomSheetMenuListener listener, boolean showDetails, FolderItem entryModel) {
        super(listener);
        this.entryModel = entryModel;
        this.showDetails = showDetails;
    }

    /**
     * Ignores the clicked view and only tells bridge that a menu action fired.
     */
    @OnClick(R.id.bottom_sheet_folder_menu_header_entry_info)
    public void onInfoClicked(View view) {
        bridge.onMenuActionFired();
    }

    @Override
    public void loadItems() {
        entryIcon.setImageResource(FileIconResolver.getFolderIcon(entryModel.isFavorite()));
        entryName.setText(entryModel.getName());

        // entry metadata: item count and date
        String number;
        // Enterprise folders format the access level into the item-count string instead of the
        // total item count. A negative level leaves number null, so no count is shown.
        if(entryModel.isEnterprise()) {
            int accessLevel = entryModel.getAccessLevel();
            if(accessLevel >= 0){
                number = getContext().getResources().getString(R.string.bottomSheetMenu_folderItems, accessLevel);
            }else{ number = null; }
        } else {
            number = getContext().getResources().getString(R.string.bottomSheetMenu_folderItems, entryModel.getTotalItemCount());
        }

        // A modified time of 0 or less counts as absent. Otherwise it is formatted in the default
        // locale's date style: with count text C the line becomes "C, <date>", or the date stands
        // alone when number is null.
        long dateM = entryModel.getModified();
        if(dateM > 0){
            DateFormat dateFormat = SimpleDateFormat.getDateInstance();
            if(number != null){
                number += ", "+dateFormat.format(new Date(dateM));
            }else{ number = dateFormat.format(new Date(dateM)); }
        }

        // With neither a count nor a date, the metadata view is set to GONE rather than left
        // empty.
        if(number != null){
            entryMetaData.setText(number);
        }else{ entryMetaData.setVisibility(View.GONE); }

        // This only hides the view; when showDetails is true the view keeps the visibility its
        // layout gives it.
        if(!showDetails){
            detailsIcons.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_folder_menu_layout;
    }

}
