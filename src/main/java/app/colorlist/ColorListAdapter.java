/*
 * Shows NamedColor entries as rows painted in the entry's color, whose text is either its name or
 * its color formatted in colorFormat. Each bind finds the row's child views through the holder's
 * root view, sets background, text and contrasting text color, and attaches a
 * ClickFeedbackListener that gets the parsed color and a mode: 0 for name rows, 1 for formatted
 * rows.
 */
package app.colorlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import color.palettes.NamedColor;

import io.github.mimevik.color_wheel.R;

import colorutils.ColorUtils;

import java.util.List;

public final class ColorListAdapter extends RecyclerView.Adapter<ColorListViewHolder> {
    public final int colorFormat;
    /**
     * Raw list; every element must be a NamedColor, since onBindViewHolder casts it.
     */
    public final List items;
    public final boolean showName, showTitles;

    public ColorListAdapter(List data, int colorFormat, boolean showTitles, boolean showName) {
        this.items = data;
        this.colorFormat = colorFormat;
        this.showTitles = showTitles;
        this.showName = showName;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ColorListViewHolder colorListViewHolder, int i) {
        final NamedColor namedColor = (NamedColor) this.items.get(i);
        android.view.View view = colorListViewHolder.rootView;
        view.findViewById(R.id.listImage).setBackgroundColor(ColorUtils.parseHexColor(namedColor.hex));
        // Both branches set visibility because rows are recycled: a row first bound at position 0
        // and reused further down would otherwise keep its separator hidden. INVISIBLE still keeps
        // the separator's space, so the first row is laid out like the rest.
        if (i == 0) {
            view.findViewById(R.id.list_voice_sep).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.list_voice_sep).setVisibility(View.VISIBLE);
        }
        // showName is fixed for the adapter, so every row takes the same branch; the return skips
        // the formatted-text path below.
        if (this.showName) {
            final int i2 = ColorUtils.parseHexColor(namedColor.hex);
            ColorUtils.formatColor(i2, this.colorFormat, false);
            ((TextView) view.findViewById(R.id.listText)).setText(namedColor.name);
            ((TextView) view.findViewById(R.id.listText)).setTextColor(ColorUtils.contrastTextColor(i2));
            view.setOnClickListener(new ClickFeedbackListener(colorListViewHolder, this, i2, 0));
            return;
        }

        final int textViewColor = ColorUtils.parseHexColor(namedColor.hex);

        String formatedColorString = ColorUtils.formatColor(textViewColor, this.colorFormat, false);
        ((TextView) view.findViewById(R.id.listText)).setText(formatedColorString);
        ((TextView) view.findViewById(R.id.listText)).setTextColor(ColorUtils.contrastTextColor(textViewColor));
        view.setOnClickListener(new ClickFeedbackListener(colorListViewHolder, this, textViewColor, 1));
    }

    @Override
    public final ColorListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ColorListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_template, viewGroup, false));
    }
}
