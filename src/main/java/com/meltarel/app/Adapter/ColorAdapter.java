/*
 * Lists colours for the filter screen, each with a name, a swatch and a checkbox. Checked rows are
 * kept in a map from adapter position to colour name. Every check or uncheck hands that same map
 * object to the SelectedColor listener. The map outlives scrolling, so a rebind restores each box
 * from it.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.Buy_Module.AdvanceFilterActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.ColorDatum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {
    private ArrayList<ColorDatum> mColorList;
    private Context context;
    SelectedColor selectedColor;
    /**
     * Keyed by position, not by colour, so entries match rows only while the list keeps its order.
     */
    HashMap<Integer, String> Selected_color = new HashMap<>();

    /**
     * The activity is passed twice: once as the context used by Glide and once as the listener.
     */
    public ColorAdapter(AdvanceFilterActivity context, ArrayList<ColorDatum> list, AdvanceFilterActivity advanceFilterActivity) {
        this.context = context;
        this.mColorList = list;
        this.selectedColor = advanceFilterActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorAdapter.MyViewHolder myViewHolder, int position) {

        String color = mColorList.get(position).getColorCode();
        myViewHolder.textView.setText(mColorList.get(position).getColorName());
        // The colour code goes through Color.parseColor, which takes forms such as #RRGGBB, and is
        // used for both the image background and the card.
        myViewHolder.imageView.setBackgroundColor(Color.parseColor(color));
        myViewHolder.cardView.setCardBackgroundColor(Color.parseColor(color));
        Glide.with(context).load(color).into(myViewHolder.imageView);
        // A recycled box shows this row's own choice.
        myViewHolder.checkBox.setChecked(Selected_color.containsKey(position));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Cancel, Submit, textView;
        CheckBox checkBox;
        CircleImageView imageView;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.Image_view);
            checkBox = view.findViewById(R.id.check_box);
            textView = view.findViewById(R.id.Text_color);
            cardView = view.findViewById(R.id.Card_view);
            // Set once per holder; getLayoutPosition is read when the box changes, so it follows
            // whichever row the holder shows at that moment.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds an entry and unchecking removes it; the activity is told
                    // either way.
                    if (isChecked) {
                        String color_name = mColorList.get(getLayoutPosition()).getColorName();
                        Log.e("Selected_color", ":" + color_name+getLayoutPosition());
                        Selected_color.put(getLayoutPosition(), color_name);
                        // The field itself is passed rather than a copy, so the listener's
                        // reference reflects later changes.
                        selectedColor.setColor(Selected_color);
                    } else {
                        Selected_color.remove(getLayoutPosition());
                        selectedColor.setColor(Selected_color);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mColorList.size();
    }

    /**
     * Callback through which the adapter reports the full set of checked positions and their
     * colour names.
     */
    public interface SelectedColor {
        void setColor(HashMap<Integer, String> selected_color);
    }

}
