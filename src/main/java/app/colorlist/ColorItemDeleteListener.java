/*
 * Handles a tap on a color set's delete button: it queues an asynchronous Realm transaction that
 * deletes the set by id, then removes the same entry from the adapter's list and notifies the
 * RecyclerView right away, without waiting for the transaction.
 */
package app.colorlist;

import android.view.View;

import palettes.ColorDeleteRequest;
import color.palettes.ThemeColorSet;

import io.realm.Realm;

public final class ColorItemDeleteListener implements View.OnClickListener {
    public final ColorSetAdapter adapter;
    public final ColorSetViewHolder holder;
    public final ThemeColorSet item;

    public ColorItemDeleteListener(ColorSetViewHolder holder, ThemeColorSet item, ColorSetAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Read before anything changes so the index matches the list as shown; RecyclerView
        // reports -1 (NO_POSITION) for a holder that is no longer bound.
        int currentPosition = holder.getBindingAdapterPosition();

        long colorSetId = item.getId();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new ColorDeleteRequest(colorSetId), null, null);
        realm.close();
        // The holder may already be detached, e.g. after a quick second tap
        if (currentPosition != -1) {
            adapter.items.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }
}
