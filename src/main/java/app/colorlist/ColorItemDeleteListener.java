package app.colorlist;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import palettes.ColorDeleteRequest;
import palettes.ColorItem;

import io.realm.Realm;

/**
 * Click handler for a card's delete button; it removes the stored set and its row from the adapter
 * that bound it.
 */
public final class ColorItemDeleteListener implements View.OnClickListener {
    public final ColorSetAdapter adapter;
    public final ColorSetViewHolder holder;
    public final ColorItem item;

    public ColorItemDeleteListener(ColorSetViewHolder holder, ColorItem item, ColorSetAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The position is read before the delete so that the row removed matches the holder at the
        // moment of the tap.
        int currentPosition = getCurrentPosition(holder);

        long colorSetId = item.getId();
        Realm realm = Realm.k();
        // The database delete runs even when the holder is detached, so the stored set is removed
        // even if the visible list is left unchanged.
        realm.j(new ColorDeleteRequest(colorSetId), null, null);
        realm.close();
        // The holder may already be detached, e.g. after a quick second tap
        if (currentPosition != -1) {
            // The backing list and the notification must use the same index, or the RecyclerView's
            // item count falls out of step with the list.
            adapter.items.remove(currentPosition);
            adapter.a.c(currentPosition);
        }
    }

    /**
     * Gets the current position of the viewHolder, returns -1 if the viewHolder is not attached
     *
     * @param holder the ViewHolder whose position is to be found
     * @return adapter position
     */
    private static int getCurrentPosition(ColorSetViewHolder holder) {
        // Stays -1 unless every check below passes, so callers can test against -1 alone.
        int currentPosition = -1;
        RecyclerView.Adapter<?> holderTargetRvAdapter = holder.s;
        if (holderTargetRvAdapter != null) {
            RecyclerView rccView = holder.r;
            if (rccView != null) {
                RecyclerView.Adapter<?> rccViewTargetAdapter = rccView.getAdapter();
                if (rccViewTargetAdapter != null) {
                    int position = rccView.J(holder);
                    // Only valid while the holder is bound to the RecyclerView's current adapter
                    if (position != -1 && holder.s == rccViewTargetAdapter) {
                        currentPosition = position;
                    }
                }
            }
        }
        return currentPosition;
    }
}
