/*
 * Binds the fragment_alert_details layout to a typed holder: a LinearLayout root holding a toolbar
 * include, a Google Maps MapView with its location views, a progress bar, a list and several alert
 * text fields. inflate() builds the tree under the parent and calls bind(). bind() looks up
 * thirteen children by id in a fixed order, wraps the toolbar include in a ToolbarBinding, and
 * throws naming the first id that cannot be found. All lookups must succeed before a holder is
 * returned, so a partly matching layout never yields a binding.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrito.kiteworks.R;
import com.google.android.gms.maps.MapView;

public final class FragmentAlertDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final TextView location;

    @NonNull
    public final Group locationGroup;

    @NonNull
    public final MapView map;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewAlertDate;

    @NonNull
    public final TextView textViewAlertIp;

    @NonNull
    public final TextView textViewAlertMessage;

    @NonNull
    public final TextView textViewUnknownLocationStub;

    /**
     * Takes every view bind found, including the root cast to LinearLayout and the nested
     * ToolbarBinding; instances normally come from bind or inflate.
     */
    public FragmentAlertDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull View bottomDivider, @NonNull ToolbarBinding includeToolbar,
            @NonNull TextView location, @NonNull Group locationGroup, @NonNull MapView map,
            @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout scrollContainer, @NonNull TextView textViewAlertDate,
            @NonNull TextView textViewAlertIp, @NonNull TextView textViewAlertMessage,
            @NonNull TextView textViewTitle, @NonNull TextView textViewUnknownLocationStub) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.includeToolbar = includeToolbar;
        this.location = location;
        this.locationGroup = locationGroup;
        this.map = map;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.textViewAlertDate = textViewAlertDate;
        this.textViewAlertIp = textViewAlertIp;
        this.textViewAlertMessage = textViewAlertMessage;
        this.textViewUnknownLocationStub = textViewUnknownLocationStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; attaching, if requested, happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_alert_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlertDetailsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_divider;
            // No explicit null check precedes this, so a null rootView throws NullPointerException
            // at this first lookup.
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // The include's root goes to ToolbarBinding.bind, so toolbar children are reached
            // through includeToolbar; any exception from that call surfaces here, before the later
            // ids are checked.
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.location;
            TextView location = rootView.findViewById(id);
            if (location == null) {
                break missingId;
            }

            id = R.id.location_group;
            // locationGroup is a ConstraintLayout Group helper, whose visibility applies to the
            // views it references in the layout.
            Group locationGroup = rootView.findViewById(id);
            if (locationGroup == null) {
                break missingId;
            }

            id = R.id.map;
            // bind only locates the MapView; nothing here forwards lifecycle calls to it.
            MapView map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            // scroll_container and textView_title are required like the rest, so the layout must
            // keep both ids or bind throws.
            ConstraintLayout scrollContainer = rootView.findViewById(id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.textView_alert_date;
            TextView textViewAlertDate = rootView.findViewById(id);
            if (textViewAlertDate == null) {
                break missingId;
            }

            id = R.id.textView_alert_ip;
            TextView textViewAlertIp = rootView.findViewById(id);
            if (textViewAlertIp == null) {
                break missingId;
            }

            id = R.id.textView_alert_message;
            TextView textViewAlertMessage = rootView.findViewById(id);
            if (textViewAlertMessage == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textView_unknown_location_stub;
            TextView textViewUnknownLocationStub = rootView.findViewById(id);
            if (textViewUnknownLocationStub == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; a root of any other type throws
            // ClassCastException after every lookup has passed.
            return new FragmentAlertDetailsBinding((LinearLayout) rootView, bottomDivider,
                    binding_includeToolbar, location, locationGroup, map, progress, recyclerView,
                    scrollContainer, textViewAlertDate, textViewAlertIp, textViewAlertMessage,
                    textViewTitle, textViewUnknownLocationStub);
        }
        // id still holds the lookup that failed; e.g. if everything through textView_alert_ip
        // exists but textView_alert_message is absent, the message names textView_alert_message
        // and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
