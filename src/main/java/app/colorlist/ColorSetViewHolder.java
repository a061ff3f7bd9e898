/*
 * Keeps the inflated card view so the adapter can find its swatches, labels and delete button.
 */
package app.colorlist;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorSetViewHolder extends RecyclerView.ViewHolder {
    public final android.view.View rootView;

    public ColorSetViewHolder(android.view.View view) {
        super(view);
        this.rootView = view;
    }
}
