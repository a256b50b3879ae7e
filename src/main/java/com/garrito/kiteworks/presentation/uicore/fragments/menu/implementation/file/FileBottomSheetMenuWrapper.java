/*
 * Bottom-sheet menu header for one file, built from a FileItem, a listener bridge and a
 * showDetails flag. Once its views are bound, loadItems fills in the icon chosen from the file
 * name, the name text, a byte-formatted value and a date. It also hides the details view when
 * showDetails is false. Tapping the details view tells the bridge that a menu action fired.
 */
package com.garrito.kiteworks.presentation.uicore.fragments.menu.implementation.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.bottomsheetmenu.BaseBottomSheetMenuWrapper;

import app.model.FileItem;
import app.ui.menu.folder.BottomSheetMenuListener;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Class FileBottomSheetMenuWrapper.
 */
public class FileBottomSheetMenuWrapper extends BaseBottomSheetMenuWrapper<BottomSheetMenuListener> {

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    // //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Instantiates a File BottomSheetMenu.
     *
     * @param file        the fileItem
     * @param bridge      the bridge
     * @param showDetails showDetails
     */
    public FileBottomSheetMenuWrapper(FileItem file, BottomSheetMenuListener bridge, boolean showDetails) {
        super(bridge);
        this.entry = file;
        this.showDetails = showDetails;
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Attributes
    // //////////////////////////////////////////////////////////////////////////////////////////

    @BindView(R.id.bottom_sheet_file_menu_header_entry_icon)
    public ImageView entryIcon;
    @BindView(R.id.bottom_sheet_file_menu_header_entry_name)
    public TextView entryName;
    @BindView(R.id.bottom_sheet_file_menu_header_file_entry_size)
    public TextView entrySize;
    @BindView(R.id.bottom_sheet_file_menu_header_entry_update_date)
    public TextView entryUpdateTime;
    @BindView(R.id.bottom_sheet_file_menu_header_entry_info)
    public View detailsIcons;
    /**
     * Fixed at construction; loadItems reads both final fields each time it runs.
     */
    public final FileItem entry;
    public final boolean showDetails;

    @OnClick
    public void onInfoClicked(View view) {
        bridge.onMenuActionFired();
    }

    @Override
    public void loadItems() {
        entryIcon.setImageResource(FileIconResolver.getFileIcon(entry.getName()));
        entryName.setText(String.valueOf(entry.getName()));
        entrySize.setText(FileUtils.formatBytesLocalized(getContext(), entry.getModifiedTime()));
        // getDateInstance uses the default locale's medium date style, so the date appears without
        // a time of day.
        DateFormat format = SimpleDateFormat.getDateInstance();
        // new Date reads getModified as milliseconds since the epoch.
        entryUpdateTime.setText(format.format(new Date(entry.getModified())));
        // This step only ever hides the view and nothing here shows it again, so each instance
        // keeps the look set by its constructor flag.
        if (!showDetails) detailsIcons.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_file_menu_layout;
    }
}
