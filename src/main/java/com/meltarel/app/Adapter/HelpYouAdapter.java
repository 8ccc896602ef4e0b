/*
 * Shows a list of services, each row a name and a Glide-loaded icon, in either a grid or a list
 * layout chosen once when the adapter is built. Tapping a row's card saves that service's id and
 * name to preferences and opens DashBoardActivity with the name as an extra.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltarel.app.Activity.DashBoardActivity;
import com.meltarel.app.R;
import com.meltarel.app.Response.ServiceDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.util.ArrayList;

public class HelpYouAdapter extends RecyclerView.Adapter<HelpYouAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ServiceDatum> Help=new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime, so every row uses the same layout.
     */
    private boolean isGrid;

    public HelpYouAdapter(Context context, ArrayList<ServiceDatum> mService,boolean isGrid) {
        this.context = context;
        this.Help = mService;
        this.isGrid=isGrid;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Both layouts must contain views with the ids Text_help, Image_icon and Card_help, since
        // the holder looks up those three ids whichever layout is inflated.
        View view =  isGrid ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_road_assist_grid, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.helpxml, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        String category_icon=Help.get(i).getMobileIcon();

        myViewHolder.textView.setText(Help.get(i).getServiceName());
        Glide.with(context).load(category_icon).into(myViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return Help.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.Text_help);
            imageView=itemView.findViewById(R.id.Image_icon);
            cardView=itemView.findViewById(R.id.Card_help);
            // Only the card reacts to taps, with the holder itself as the listener.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The holder's current layout position selects the service, so a recycled holder
            // reports the row it now shows.
            String Service_id=Help.get(getLayoutPosition()).getServiceId();
            String Service_name=Help.get(getLayoutPosition()).getServiceName();

            // Id and name are stored before DashBoardActivity starts, so they are already in
            // preferences when that screen opens; the name is also passed as the "ServiceName"
            // extra.
            PreferenceUtil.setServiceId(context, Service_id);

            PreferenceUtil.setServiceName(context, Service_name);

            Intent intent = new Intent(context, DashBoardActivity.class);
            intent.putExtra("ServiceName", Service_name);
            context.startActivity(intent);

        }
    }
}
