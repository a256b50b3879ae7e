/*
 * Gives typed access to the download progress layout: a cancel button, a header text, a progress
 * bar and a size text. Both inflate overloads load activity_download_content and pass the root to
 * bind. bind finds each view by id in order and throws on the first missing one, and getRoot
 * returns the LinearLayout root.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;

public final class DownloadContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView downloadHeader;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadProgressSize;

  public DownloadContentBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView downloadHeader, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadProgressSize) {
    this.rootView = rootView;
    this.cancelButton = cancel;
    this.downloadHeader = downloadHeader;
    this.downloadProgress = downloadProgress;
    this.downloadProgressSize = downloadProgressSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container; use the
    // three-argument form when it will be added to a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_content, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are missing only the first one checked
      // is named, starting with cancel.
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.download_header;
      TextView downloadHeader = rootView.findViewById(id);
      if (downloadHeader == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_size;
      TextView downloadProgressSize = rootView.findViewById(id);
      if (downloadProgressSize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type fails with
      // ClassCastException rather than the missing-view error.
      return new DownloadContentBinding((LinearLayout) rootView, cancel, downloadHeader,
          downloadProgress, downloadProgressSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
