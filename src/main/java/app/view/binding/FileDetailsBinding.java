/*
 * Gives typed access to the file details layout, including sub-bindings for its included blocks.
 * inflate loads activity_file_details and hands the root to bind, which checks each view id in a
 * fixed order. For each included block, bind finds the block's root view and passes it to that
 * block's own bind, so the created, expiration, toolbar, link, metadata, name and updated blocks
 * are exposed as nested bindings. The first missing id ends the lookup and becomes a
 * NullPointerException naming it.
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

public final class FileDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CreatedBinding createdBlock;

  @NonNull
  public final ExpirationBinding expirationBlock;

  @NonNull
  public final ToolbarBinding toolbarBlock;

  @NonNull
  public final LinkBinding linkBlock;

  @NonNull
  public final AccessMetadataBinding metadataBlock;

  @NonNull
  public final FileNameBinding nameBlock;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final UpdatedBinding updatedBlock;

  /**
   * Of the plain views passed in, only the content layout and swipe refresh are kept as fields;
   * the bottom spacing, guideline and scroll view only need to exist for bind to succeed.
   */
  public FileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpacing, @NonNull ConstraintLayout contentLayout,
      @NonNull CreatedBinding createdBlock, @NonNull ExpirationBinding expirationBlock,
      @NonNull Guideline guidelineLeftPadding, @NonNull ToolbarBinding includeToolbar,
      @NonNull LinkBinding linkBlock, @NonNull AccessMetadataBinding metadataBlock,
      @NonNull FileNameBinding nameBlock, @NonNull NestedScrollView scrollView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull UpdatedBinding updatedBlock) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.createdBlock = createdBlock;
    this.expirationBlock = expirationBlock;
    // The include_toolbar block is stored under the name toolbarBlock.
    this.toolbarBlock = includeToolbar;
    this.linkBlock = linkBlock;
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
  public static FileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_spacing, guideline_left_padding and scrollView are checked like the others, so
      // removing any of them from the layout makes bind throw even though no field refers to them.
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
      // The included block's root is handed to its own binding. Anything thrown there is not
      // caught, so it surfaces before any later id in this method is checked.
      CreatedBinding binding_createdBlock = CreatedBinding.bind(createdBlock);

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

      // The root is cast to ConstraintLayout; a layout whose root is another type fails with
      // ClassCastException instead of the missing-view message.
      return new FileDetailsBinding((ConstraintLayout) rootView, bottomSpacing, contentLayout,
          binding_createdBlock, binding_expirationBlock, guidelineLeftPadding,
          binding_includeToolbar, binding_linkBlock, binding_metadataBlock, binding_nameBlock,
          scrollView, swipeRefresh, binding_updatedBlock);
    }
    // id still holds the value set just before the failed lookup; for example, a missing link
    // block yields a message ending in id/link_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
