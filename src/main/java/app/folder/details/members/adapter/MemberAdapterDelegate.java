/*
 * Binds SharedMember rows for the view type passed in. Each row shows an avatar, a name and a
 * second line taken from the member's permission, and row clicks are reported to
 * memberClickListener. createViewHolder inflates item_member_light and attaches a click listener
 * that finds the clicked row by adapter position in the items list; bind fills a holder for one
 * member. Avatars load through the global ImageLoader from the account server joined with the
 * member's location, with a letter tile made from the title as the fallback.
 */
package app.folder.details.members.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.membersadapter.FolderDetailsMembersViewHolder;

import app.menu.callback2.MenuOptionListener;
import app.model.SessionProfile;
import app.model.SharedMember;
import app.selection.adapter.BaseItemAdapter;
import app.selection.item.SelectableItem;
import app.session.UserSession;
import app.ui.common.LetterTileBitmapFactory;
import app.ui.common.layout.LayoutUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberAdapterDelegate
    extends BaseItemAdapter<SharedMember, FolderDetailsMembersViewHolder> {
  public final UserSession account;
  public final MenuOptionListener memberClickListener;

  public MemberAdapterDelegate(int itemViewType, UserSession account,
      MenuOptionListener memberClickListener) {
    super(itemViewType);
    this.account = account;
    this.memberClickListener = memberClickListener;
  }

  private void onItemClick(FolderDetailsMembersViewHolder holder,
      List<SelectableItem> items, View view) {
    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no bound
    // position, which the range check must reject before items.get runs.
    int position = holder.getAdapterPosition();

    if (isOutOfRange(position, items)) return;

    // The cast relies on the clicked position holding a SharedMember, because this holder was
    // created for member rows.
    SharedMember item = (SharedMember) items.get(position);
    memberClickListener.onOptionSelected(item);
  }

  public final void bindAvatar(@NonNull ImageView profileAvatar, @NonNull SharedMember member) {
    // The gray placeholder is used only when both ids are empty; either id being non-empty is
    // enough to start an image load.
    if (member.getItemId().isEmpty() && member.getItemIdentifier().isEmpty()) {
      // Cancelling the pending load first keeps a recycled view from later receiving an image that
      // was requested for a previous member.
      ImageLoader.getInstance().cancelDisplayTask(profileAvatar);
      profileAvatar.setImageDrawable(null);
      profileAvatar.setBackgroundResource(R.drawable.ic_avatar_circle_gray);
      return;
    }

    loadAvatarImage(profileAvatar, member);
  }

  public final void loadAvatarImage(@NonNull ImageView profileAvatar, @NonNull SharedMember member) {
    // The letter tile is built on every bind and is used both when the load fails and when the URL
    // is empty.
    LetterTileBitmapFactory factory = new LetterTileBitmapFactory(profileAvatar.getContext());
    Bitmap bmp = factory.createLetterBitmap(member.getTitle());
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .extraForDownloader(new SessionProfile(account, member.getLocation(), member.getItemIdentifier()))
        .showImageOnFail(new BitmapDrawable(bmp))
        .showImageForEmptyUri(new BitmapDrawable(bmp))
        .displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
    // The location is appended directly to the account server string with no separator added: a
    // server value A and a location value B give A followed by B.
    String profileImageUrl = account.getAccount().getAccountServer() + member.getLocation();
    ImageLoader.getInstance().displayImage(profileImageUrl, profileAvatar, options);
  }

  @Override public void bind(@NonNull SharedMember member,
      @NonNull FolderDetailsMembersViewHolder holder, @NonNull List<SelectableItem> items) {
    bindAvatar(holder.profileAvatar, member);

    if (member.getTitle().isEmpty()) {
      holder.profileName.setVisibility(View.GONE);
      holder.profileRole.setPadding(0, LayoutUtils.dpToPx(8), 0, LayoutUtils.dpToPx(8));
    } else {
      holder.profileName.setVisibility(View.VISIBLE);
      holder.profileRole.setPadding(0, 0, 0, LayoutUtils.dpToPx(8));
      holder.profileName.setText(member.getTitle());
    }
    // Text is set on every bind so a recycled row never keeps old text. A member without a
    // Permission gets an empty line; otherwise the line shows the permission's getUserEmail value.
    holder.profileRole.setText(
        member.getPermission() == null ? "" : member.getPermission().getUserEmail());
  }

  @NonNull
  @Override public FolderDetailsMembersViewHolder createViewHolder(@NonNull ViewGroup parent,
      List<SelectableItem> items) {
    FolderDetailsMembersViewHolder holder =
        new FolderDetailsMembersViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_member_light, parent, false));

    // The lambda captures items, so a click looks its position up in the list that was given when
    // the holder was created.
    holder.itemView.setOnClickListener(v -> this.onItemClick(holder, items, v));
    return holder;
  }
}
