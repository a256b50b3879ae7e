/*
 * Footer holder that looks up the progress bar once at construction, so each bind can toggle it.
 */
package adapter.progress.items;

import android.view.View;

import com.garrito.kiteworks.R;

import adapter.footer.items.FooterViewHolder;

public class ProgressViewHolder extends FooterViewHolder {

    public View progressBar;

    public ProgressViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    public void setProgressVisible(boolean loading) {
        // GONE also frees the bar's space in the layout, rather than only hiding it.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
