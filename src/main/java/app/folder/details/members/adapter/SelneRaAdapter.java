/*
 * List adapter for folder members. It registers one MemberAdapterDelegate for member rows and adds
 * progressItem during construction, so a progress row shows before any members arrive.
 */
package app.folder.details.members.adapter;

import android.content.Context;

import adapter.list.ItemListAdapter;
import app.menu.callback2.MenuOptionListener;
import app.session.UserSession;

public class SelneRaAdapter extends ItemListAdapter {
  public SelneRaAdapter(Context context, UserSession account,
      MenuOptionListener memberClickListener) {
    super(context);
    // 1018 is the view type of the member rows
    registerFactory(new MemberAdapterDelegate(1018, account, memberClickListener));
    addItem(progressItem);
  }
}
