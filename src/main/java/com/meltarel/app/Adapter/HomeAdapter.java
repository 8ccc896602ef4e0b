/*
 * Binds provider rows for a RecyclerView from one of two lists. Whenever the insurer list has
 * items, it is used; otherwise the service-provider list is shown. Each constructor fills one list
 * and leaves the other as a fresh empty ArrayList, so the mode depends on which constructor ran
 * and whether its list has items. The same four text views take different fields in each mode.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.R;
import com.meltarel.app.Response.InsuranceProviderDatum;
import com.meltarel.app.Response.ServiceProviderDatum;

import java.util.ArrayList;

/**
 * One row per provider: a roadside provider's name, address, distance and phone, or in "Insurance" mode
 * an insurance provider's name and contact.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ServiceProviderDatum> providers = new ArrayList<>();
    private ArrayList<InsuranceProviderDatum> insurers = new ArrayList<>();

    public HomeAdapter(Context context, ArrayList<ServiceProviderDatum> providers) {
        this.context = context;
        this.providers = providers;
    }

    /**
     * The type argument is not kept. An empty insurer list falls back to the empty provider list,
     * so the adapter then shows no rows.
     */
    public HomeAdapter(Context context, ArrayList<InsuranceProviderDatum> insurers, String type) {
        this.context = context;
        this.insurers = insurers;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // This makes the same isEmpty test as getItemCount, so the index always lies within the
        // list that was counted.
        if (!insurers.isEmpty()) {
            InsuranceProviderDatum insurer = insurers.get(i);
            holder.name.setText(insurer.getProviderName());
            // In insurance mode, the address view shows the contact person and the distance view
            // shows the email.
            holder.address.setText(insurer.getContactPerson());
            holder.distance.setText(insurer.getEmail());
            holder.phone.setText(insurer.getPhone());
        } else {
            ServiceProviderDatum provider = providers.get(i);
            holder.name.setText(provider.getProviderName());
            holder.address.setText(provider.getAddress());
            // The distance is shown as received with the unit appended; for example, 2.5 becomes
            // "2.5 Kms".
            holder.distance.setText(provider.getDistance() + " Kms");
            holder.phone.setText(provider.getPhone());
        }
    }

    @Override
    public int getItemCount() {
        return insurers.isEmpty() ? providers.size() : insurers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, distance, phone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.Text_name);
            address = itemView.findViewById(R.id.Text_address);
            distance = itemView.findViewById(R.id.Text_distance);
            phone = itemView.findViewById(R.id.Text_phone);
        }
    }
}
