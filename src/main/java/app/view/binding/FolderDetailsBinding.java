/*
 * Gives typed access to the folder details layout. It has the same structure as the file details
 * binding plus description and members blocks. inflate loads activity_folder_details and passes
 * the root to bind. bind walks the ids in a fixed order, turns each included block's root into its
 * own nested binding as soon as it is found, and throws a NullPointerException naming the first id
 * that is absent. The finished binding keeps the root, content layout, swipe refresh and nine
 * nested block bindings.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.CustomSwipeRefreshLayout;

public final class FolderDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CreatedBinding createdBlock;

  @NonNull
  public final FileDescriptionBinding descriptionBlock;

  @NonNull
  public final ExpirationBinding expirationBlock;

  @NonNull
  public final ToolbarBinding toolbarBlock;

  @NonNull
  public final LinkBinding linkBlock;

  @NonNull
  public final MembersBinding membersBlock;

  @NonNull
  public final AccessMetadataBinding metadataBlock;

  @NonNull
  public final FileNameBinding nameBlock;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final UpdatedBinding updatedBlock;

  /**
   * Bottom spacing, guideline and scroll view arrive here but are not kept. bind still requires
   * them, so none can be dropped from the layout without bind throwing.
   */
  public FolderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpacing, @NonNull ConstraintLayout contentLayout,
      @NonNull CreatedBinding createdBlock, @NonNull FileDescriptionBinding descriptionBlock,
      @NonNull ExpirationBinding expirationBlock, @NonNull Guideline guidelineLeftPadding,
      @NonNull ToolbarBinding includeToolbar, @NonNull LinkBinding linkBlock,
      @NonNull MembersBinding membersBlock, @NonNull AccessMetadataBinding metadataBlock,
      @NonNull FileNameBinding nameBlock, @NonNull NestedScrollView scrollView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull UpdatedBinding updatedBlock) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.createdBlock = createdBlock;
    this.descriptionBlock = descriptionBlock;
    this.expirationBlock = expirationBlock;
    // The include_toolbar block is exposed as toolbarBlock.
    this.toolbarBlock = includeToolbar;
    this.linkBlock = linkBlock;
    this.membersBlock = membersBlock;
    this.metadataBlock = metadataBlock;
    this.nameBlock = nameBlock;
    this.swipeRefresh = swipeRefresh;
    this.updatedBlock = updatedBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root is not measured against any container's
    // layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_folder_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step first overwrites id and then looks the view up; breaking out keeps that id for the
    // error message below.
    missingId: {
      id = R.id.bottom_spacing;
      View bottomSpacing = rootView.findViewById(id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.created_block;
      View createdBlock = rootView.findViewById(id);
      if (createdBlock == null) {
        break missingId;
      }
      CreatedBinding binding_createdBlock = CreatedBinding.bind(createdBlock);

      id = R.id.description_block;
      View descriptionBlock = rootView.findViewById(id);
      if (descriptionBlock == null) {
        break missingId;
      }
      // Built immediately after its lookup, so an exception from FileDescriptionBinding.bind stops
      // the walk before expiration_block and later ids are examined.
      FileDescriptionBinding binding_descriptionBlock = FileDescriptionBinding.bind(descriptionBlock);

      id = R.id.expiration_block;
      View expirationBlock = rootView.findViewById(id);
      if (expirationBlock == null) {
        break missingId;
      }
      ExpirationBinding binding_expirationBlock = ExpirationBinding.bind(expirationBlock);

      id = R.id.guideline_left_padding;
      Guideline guidelineLeftPadding = rootView.findViewById(id);
      if (guidelineLeftPadding == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.link_block;
      View linkBlock = rootView.findViewById(id);
      if (linkBlock == null) {
        break missingId;
      }
      LinkBinding binding_linkBlock = LinkBinding.bind(linkBlock);

      // members_block and description_block are the only required views in this layout beyond
      // those of the file details layout.
      id = R.id.members_block;
      View membersBlock = rootView.findViewById(id);
      if (membersBlock == null) {
        break missingId;
      }
      MembersBinding binding_membersBlock = MembersBinding.bind(membersBlock);

      id = R.id.metadata_block;
      View metadataBlock = rootView.findViewById(id);
      if (metadataBlock == null) {
        break missingId;
      }
      AccessMetadataBinding binding_metadataBlock = AccessMetadataBinding.bind(metadataBlock);

      id = R.id.name_block;
      View nameBlock = rootView.findViewById(id);
      if (nameBlock == null) {
        break missingId;
      }
      FileNameBinding binding_nameBlock = FileNameBinding.bind(nameBlock);

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.updated_block;
      View updatedBlock = rootView.findViewById(id);
      if (updatedBlock == null) {
        break missingId;
      }
      UpdatedBinding binding_updatedBlock = UpdatedBinding.bind(updatedBlock);

      // Argument order must follow the constructor's parameter list; rootView and contentLayout
      // are both ConstraintLayout, so swapping them would still compile.
      return new FolderDetailsBinding((ConstraintLayout) rootView, bottomSpacing, contentLayout,
          binding_createdBlock, binding_descriptionBlock, binding_expirationBlock,
          guidelineLeftPadding, binding_includeToolbar, binding_linkBlock, binding_membersBlock,
          binding_metadataBlock, binding_nameBlock, scrollView, swipeRefresh, binding_updatedBlock);
    }
    // For example, a missing members block gives a message ending in id/members_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
