/*
 * Plain holder for footer rows that keeps only the root view; ProgressViewHolder extends it.
 */
package adapter.footer.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
