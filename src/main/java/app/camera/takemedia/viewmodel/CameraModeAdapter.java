/*
 * Shows each MediaMode as a labelled item in a RecyclerView and reports taps to a
 * ModeSelectListener. The adapter keeps its own list of modes and the active mode, and setMode
 * rebinds every item so that only the matching label is activated. Each item's width is derived
 * from its label's measured width, the container's end padding and the shared itemWidth. The first
 * item aligns its content to the end and the last item to the start.
 */
package app.camera.takemedia.viewmodel;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrito.kiteworks.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CameraModeAdapter extends RecyclerView.Adapter<CameraModeAdapter.ModeViewHolder> {
    public List<MediaMode> modes = new ArrayList<>();
    public ModeSelectListener listener;
    public int itemWidth;
    public MediaMode mode;

    public CameraModeAdapter(Collection<MediaMode> modes, int itemWidth, ModeSelectListener listener) {
        // The modes are copied into the adapter's own list, so later changes to the caller's
        // collection do not change what is shown.
        this.modes.addAll(modes);
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ModeViewHolder holder, int position) {
        final MediaMode itemMode = modes.get(position);
        // The active mode is matched by reference; a null mode activates no item.
        holder.bind(itemMode, position == 0, position == getItemCount() - 1, mode == itemMode);
    }

    @NonNull
    @Override
    public ModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_camera_mode, parent, false);
        return new ModeViewHolder(view, itemWidth, listener);
    }

    public void setMode(MediaMode mode) {
        this.mode = mode;
        // Every item is rebound because the adapter does not track which positions held the old
        // and the new active mode.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public static class ModeViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout container;
        public int itemWidth;
        public ModeSelectListener listener;

        public ModeViewHolder(@NonNull View itemView, int itemWidth, ModeSelectListener listener) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_camera_mode);
            container = itemView.findViewById(R.id.layout_camera_mode);
            this.itemWidth = itemWidth;
            this.listener = listener;
        }


        public void bind(MediaMode mode, boolean first, boolean last, boolean activeMode) {
            label.setText(mode.name());
            label.setActivated(activeMode);
            measureView(label);
            // Example: a label measured at 80px, an end padding of 10 and an itemWidth of 200 give
            // 40 + 10 + 100 = 150.
            int width = label.getMeasuredWidth() / 2 + container.getPaddingEnd() + itemWidth / 2;
            container.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

            if (first) {
                container.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            if (last) {
                container.setGravity(Gravity.START | Gravity.BOTTOM);
            }
            // With a single item, both earlier checks match; this one restores end alignment,
            // which the last-item check had overridden.
            if (first && last) {
                container.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            container.setOnClickListener(v -> onItemClick(mode, v));
        }

        public final void measureView(View view) {
            // The label may be at most half of itemWidth wide, and its height is unconstrained.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(itemWidth / 2, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
        }

        private void onItemClick(MediaMode mode, View view) {
            // With no listener, taps are ignored.
            if (listener != null) {
                listener.onModeSelected(mode);
            }
        }
    }

    public interface ModeSelectListener {
        void onModeSelected(MediaMode mode);
    }
}
