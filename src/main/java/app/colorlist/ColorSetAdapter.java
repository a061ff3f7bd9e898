/*
 * Shows ThemeColorSet cards with one to four colors. getItemViewType turns each set's color count
 * into a view type, onCreateViewHolder inflates the card layout for that type, and
 * onBindViewHolder fills each swatch with its background, formatted text and listeners. When
 * showButtons is set, each card's delete button gets a ColorItemDeleteListener that removes the
 * set from Realm and from items, so items is mutable state shared between this adapter and that
 * listener.
 */
package app.colorlist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import color.palettes.ThemeColorSet;

import io.github.mimevik.color_wheel.R;

import colorutils.ColorUtils;

import java.util.List;

public final class ColorSetAdapter extends RecyclerView.Adapter<ColorSetViewHolder> {
    public final boolean compact;
    public final int colorFormat;
    /**
     * Raw list of ThemeColorSet entries; ColorItemDeleteListener calls remove(int) on it, so it
     * must allow removal.
     */
    public final List items;

    /**
     * Decides both whether the delete button is hidden at inflation and whether it gets a listener
     * at bind time.
     */
    public final boolean showButtons;
    /**
     * The parent from the latest onCreateViewHolder call; overwritten on each call and null until
     * the first one.
     */
    public ViewGroup parent;

    public ColorSetAdapter(final List data, final int colorFormat, boolean compact, boolean showButtons) {
        this.items = data;
        this.colorFormat = colorFormat;
        this.compact = compact;
        this.showButtons = showButtons;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every entry must be a ThemeColorSet, or this cast throws.
        ThemeColorSet item = (ThemeColorSet)this.items.get(i);
        // Types equal the color count for 1 to 4; any other count, such as 0 or 5, falls back to
        // type 1 and gets the same layout as single-color sets. For example, a set with 3 colors
        // gets type 3 and the three-color card.
        switch (item.getColorCount()) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            default: return 1;
        }
    }

    @Override
    public final void onBindViewHolder(ColorSetViewHolder holder, int position) {
        android.view.View view = holder.rootView;

        ThemeColorSet colorItem = (ThemeColorSet) this.items.get(position);

        // Set on every bind because holders are recycled, so the button acts on this position's
        // item, not the one the holder showed before. When showButtons is false the button was
        // already hidden in onCreateViewHolder.
        if (showButtons) {
            view.findViewById(R.id.set_del_s_button).setOnClickListener(new ColorItemDeleteListener(holder, colorItem, this));
        }

        // Switches on the same count as getItemViewType, so the inflated layout has the swatch
        // views each case looks up. A count outside 1 to 4 matches no case, so such a card keeps
        // whatever its layout or an earlier bind left in it.
        switch (colorItem.getColorCount()) {
            case 1: {
                // Each case repeats the same steps per swatch: parse the stored hex string, format
                // it in colorFormat, paint the swatch, write and color its text, then attach
                // listeners.
                int color0 = ColorUtils.parseHexColor(colorItem.getColor1());

                String color0String = ColorUtils.formatColor(color0, colorFormat, false);

                // Modify views to show the colors
                view.findViewById(R.id.cs_color_1).setBackgroundColor(color0);

                // The one-color card gets a click listener but, unlike the larger cards, no
                // long-click listener.
                TextView cs_c1 = (TextView)view.findViewById(R.id.cs_c1);

                cs_c1.setText(color0String);
                // Set the text color to contrast with the background color
                cs_c1.setTextColor(ColorUtils.contrastTextColor(color0));

                // Make the color individually clickable
                view.findViewById(R.id.cs_color_1).setOnClickListener(new SwatchClickListener(holder, this, color0, 0));
                break;
            }

            case 2: {
                int color0 = ColorUtils.parseHexColor(colorItem.getColor1());
                int color1 = ColorUtils.parseHexColor(colorItem.getColor2());

                String color0String = ColorUtils.formatColor(color0, colorFormat, false);
                String color1String = ColorUtils.formatColor(color1, colorFormat, false);

                // Modify views to show the colors
                view.findViewById(R.id.cs_color_1).setBackgroundColor(color0);
                // The two-color layout must contain cs_color_2 and cs_c2; findViewById returns
                // null otherwise and the calls on it throw.
                view.findViewById(R.id.cs_color_2).setBackgroundColor(color1);

                TextView cs_c1 = view.findViewById(R.id.cs_c1);
                TextView cs_c2 = view.findViewById(R.id.cs_c2);

                cs_c1.setText(color0String);
                cs_c2.setText(color1String);
                // Set the text color to contrast with the background color
                cs_c1.setTextColor(ColorUtils.contrastTextColor(color0));
                cs_c2.setTextColor(ColorUtils.contrastTextColor(color1));

                // Make the color individually clickable
                view.findViewById(R.id.cs_color_1).setOnClickListener(new SwatchClickListener(holder, this, color0, 1));
                // The last SwatchClickListener argument runs on across card sizes: 0 on the
                // one-color card, 1 and 2 here, 3 to 5 on the three-color card and 6 to 9 on the
                // four-color card, so each value marks one swatch on one card size.
                view.findViewById(R.id.cs_color_2).setOnClickListener(new SwatchClickListener(holder, this, color1, 2));

                // Each long-click listener gets every color of the set plus the index of the
                // swatch it sits on, 0 for the first and 1 for the second.
                view.findViewById(R.id.cs_color_1).setOnLongClickListener(new TwoColorsLongClickListener(this, color0, color1, 0));
                view.findViewById(R.id.cs_color_2).setOnLongClickListener(new TwoColorsLongClickListener(this, color0, color1, 1));
                break;
            }

            case 3: {
                int color0 = ColorUtils.parseHexColor(colorItem.getColor1());
                int color1 = ColorUtils.parseHexColor(colorItem.getColor2());
                int color2 = ColorUtils.parseHexColor(colorItem.getColor3());

                String color0String = ColorUtils.formatColor(color0, colorFormat, false);
                String color1String = ColorUtils.formatColor(color1, colorFormat, false);
                String color2String = ColorUtils.formatColor(color2, colorFormat, false);

                // Modify views to show the colors
                view.findViewById(R.id.cs_color_1).setBackgroundColor(color0);
                view.findViewById(R.id.cs_color_2).setBackgroundColor(color1);
                view.findViewById(R.id.cs_color_3).setBackgroundColor(color2);

                TextView cs_c1 = view.findViewById(R.id.cs_c1);
                TextView cs_c2 = view.findViewById(R.id.cs_c2);
                TextView cs_c3 = view.findViewById(R.id.cs_c3);

                cs_c1.setText(color0String);
                cs_c2.setText(color1String);
                cs_c3.setText(color2String);
                // Set the text color to contrast with the background color
                cs_c1.setTextColor(ColorUtils.contrastTextColor(color0));
                cs_c2.setTextColor(ColorUtils.contrastTextColor(color1));
                cs_c3.setTextColor(ColorUtils.contrastTextColor(color2));

                // Make the color individually clickable
                view.findViewById(R.id.cs_color_1).setOnClickListener(new SwatchClickListener(holder, this, color0, 3));
                view.findViewById(R.id.cs_color_2).setOnClickListener(new SwatchClickListener(holder, this, color1, 4));
                view.findViewById(R.id.cs_color_3).setOnClickListener(new SwatchClickListener(holder, this, color2, 5));

                // Same scheme with three colors: indices 0, 1 and 2 follow swatch order.
                view.findViewById(R.id.cs_color_1).setOnLongClickListener(new ThreeColorsLongClickListener(this, color0, color1, color2, 0));
                view.findViewById(R.id.cs_color_2).setOnLongClickListener(new ThreeColorsLongClickListener(this, color0, color1, color2, 1));
                view.findViewById(R.id.cs_color_3).setOnLongClickListener(new ThreeColorsLongClickListener(this, color0, color1, color2, 2));
                break;
            }

            case 4: {
                int color0 = ColorUtils.parseHexColor(colorItem.getColor1());
                int color1 = ColorUtils.parseHexColor(colorItem.getColor2());
                int color2 = ColorUtils.parseHexColor(colorItem.getColor3());
                int color3 = ColorUtils.parseHexColor(colorItem.getColor4());

                String color0String = ColorUtils.formatColor(color0, colorFormat, false);
                String color1String = ColorUtils.formatColor(color1, colorFormat, false);
                String color2String = ColorUtils.formatColor(color2, colorFormat, false);
                String color3String = ColorUtils.formatColor(color3, colorFormat, false);

                // Modify views to show the colors
                view.findViewById(R.id.cs_color_1).setBackgroundColor(color0);
                view.findViewById(R.id.cs_color_2).setBackgroundColor(color1);
                view.findViewById(R.id.cs_color_3).setBackgroundColor(color2);
                view.findViewById(R.id.cs_color_4).setBackgroundColor(color3);

                TextView cs_c1 = view.findViewById(R.id.cs_c1);
                TextView cs_c2 = view.findViewById(R.id.cs_c2);
                TextView cs_c3 = view.findViewById(R.id.cs_c3);
                TextView cs_c4 = view.findViewById(R.id.cs_c4);

                cs_c1.setText(color0String);
                cs_c2.setText(color1String);
                cs_c3.setText(color2String);
                cs_c4.setText(color3String);
                // Set the text color to contrast with the background color
                cs_c1.setTextColor(ColorUtils.contrastTextColor(color0));
                cs_c2.setTextColor(ColorUtils.contrastTextColor(color1));
                cs_c3.setTextColor(ColorUtils.contrastTextColor(color2));
                cs_c4.setTextColor(ColorUtils.contrastTextColor(color3));

                // Make the color individually clickable
                view.findViewById(R.id.cs_color_1).setOnClickListener(new SwatchClickListener(holder, this, color0, 6));
                view.findViewById(R.id.cs_color_2).setOnClickListener(new SwatchClickListener(holder, this, color1, 7));
                view.findViewById(R.id.cs_color_3).setOnClickListener(new SwatchClickListener(holder, this, color2, 8));
                view.findViewById(R.id.cs_color_4).setOnClickListener(new SwatchClickListener(holder, this, color3, 9));

                // Here the first three swatches pass 1, 2 and 3 and the fourth passes 0, unlike
                // the two- and three-color cards where the index is the swatch's position counted
                // from 0.
                view.findViewById(R.id.cs_color_1).setOnLongClickListener(new FourColorsLongClickListener(this, color0, color1, color2, color3, 1));
                view.findViewById(R.id.cs_color_2).setOnLongClickListener(new FourColorsLongClickListener(this, color0, color1, color2, color3, 2));
                view.findViewById(R.id.cs_color_3).setOnLongClickListener(new FourColorsLongClickListener(this, color0, color1, color2, color3, 3));
                view.findViewById(R.id.cs_color_4).setOnLongClickListener(new FourColorsLongClickListener(this, color0, color1, color2, color3, 0));
                break;
            }
        }
    }

    @Override
    public final ColorSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        this.parent = parent;
        android.view.View view;
        switch (type) {
            // Type 1 uses colorset_card_0color. Inflating with attachToRoot false lets
            // RecyclerView attach the view itself while the view still gets the parent's layout
            // params. The default branch is never reached with the types getItemViewType returns.
            case 1: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorset_card_0color, parent, false);
                break;
            case 2: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorset_card_2color, parent, false);
                break;
            case 3: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorset_card_3color, parent, false);
                break;
            case 4: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorset_card_4color, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorset_card_3color, parent, false);
        }
        // Every card layout must contain set_del_s_button, or this lookup returns null and
        // setVisibility throws. GONE also frees the button's space, and since showButtons is
        // final, recycled holders keep this state.
        if (!this.showButtons) {
            view.findViewById(R.id.set_del_s_button).setVisibility(View.GONE);
        }
        return new ColorSetViewHolder(view);
    }
}
