/*
 * Keeps the inflated row view so adapters can find its child views when binding.
 */
package app.colorlist;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorListViewHolder extends RecyclerView.ViewHolder {
    public final android.view.View rootView;

    public ColorListViewHolder(android.view.View view) {
        super(view);
        this.rootView = view;
    }
}
