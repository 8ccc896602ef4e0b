/*
 * Lists the user's vehicles in a RecyclerView and routes each row's taps either to other screens
 * or to the owning fragment. Binding fills the type, brand, model, year and fuel text, and shows
 * the image-edit icon only when the vehicle's step2 flag is "Y". The view holder wires four taps:
 * the image icon opens SellStep_twoActivity with type "Delete" and the vehicle id, the details
 * area opens BuyDetailsActivity, the edit icon passes the id to the fragment at once, and the
 * delete icon asks for confirmation in a dialog first. Edit and delete both report through one
 * shared HashMap, under the keys EditCar and DeleteCar.
 */
package com.meltarel.app.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Activity.Buy_Module.BuyDetailsActivity;
import com.meltarel.app.Activity.Sell_Module.SellStep_twoActivity;
import com.meltarel.app.Fragment.MyCarListFragment;
import com.meltarel.app.R;
import com.meltarel.app.Response.MyVehicleDatum;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCarListAdapter extends RecyclerView.Adapter<MyCarListAdapter.MyViewHolder>
{
    private Context mcontext;
    /**
     * The dialog and its views are fields that are rebuilt on each delete tap, so only the most
     * recent dialog is held here.
     */
    Dialog dialog;
    TextView alert_text;
    TextView No, Yes;
    ArrayList<MyVehicleDatum> mCarList;
    /**
     * One map is reused for every edit and delete callback and is never cleared, so each put
     * overwrites only its own key and keys from earlier taps stay in it.
     */
    HashMap<String, String> DetailMap = new HashMap<>();

    /**
     * Implemented by the fragment, which receives the map after an edit tap or a confirmed delete.
     */
    public interface EditDeleteCarDetail {
        public void addEditDetails(HashMap<String, String> EditDetail);

        public void addDeleteDetails(HashMap<String, String> DeleteDetail);
    }

    EditDeleteCarDetail editDeleteCarDetail;

    /**
     * The fragment passed in becomes the callback receiver, so it has to implement
     * EditDeleteCarDetail.
     */
    public MyCarListAdapter(Context mcontext, ArrayList<MyVehicleDatum> mCarList, MyCarListFragment myCarListFragment)
    {
        this.mcontext = mcontext;
        this.mCarList = mCarList;
        this.editDeleteCarDetail = myCarListFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mycarlist, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i)
    {

        myViewHolder.Brand.setText(mCarList.get(i).getVehicleTypeName());
        myViewHolder.Model.setText(mCarList.get(i).getVehicleModelName());
        myViewHolder.Year_MGF.setText(mCarList.get(i).getModelYear());
        myViewHolder.Fuel_type.setText(mCarList.get(i).getFuelTypeName());
        myViewHolder.text_type.setText(mCarList.get(i).getMainVehicleTypeName());

        // A step2 value of "Y", in any case, shows the icon; any other value uses GONE, which also
        // removes the icon's space from the row.
        if (mCarList.get(i).getStep2().equalsIgnoreCase("Y")) {
            myViewHolder.image_delete.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.image_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mCarList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Brand, Year_MGF, Model, Fuel_type, text_type;
        ImageView Car_delete, Car_edit;
        ImageView image_delete;
        LinearLayout linearLayout_details;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_type = itemView.findViewById(R.id.Text__Type);
            Model = itemView.findViewById(R.id.Text__Model);
            Brand = itemView.findViewById(R.id.Text__Brand);
            Fuel_type = itemView.findViewById(R.id.Text__fuel);
            Year_MGF = itemView.findViewById(R.id.Text__MGF);
            Car_delete = itemView.findViewById(R.id.Delete);
            Car_edit = itemView.findViewById(R.id.Edit_details);
            image_delete = itemView.findViewById(R.id.Edit_images);

            // Opens the second sell step for this vehicle, passing type "Delete" and the vehicle's
            // details id as extras.
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String VehicleId=mCarList.get(getLayoutPosition()).getVehicleDetailsId();

                    Intent intent = new Intent(mcontext, SellStep_twoActivity.class);
                    intent.putExtra("type","Delete");
                    intent.putExtra("DetailId",VehicleId);
                    mcontext.startActivity(intent);
                }
            });

            linearLayout_details = itemView.findViewById(R.id.Linear_Details);
            linearLayout_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a recycled holder reports the vehicle
                    // it shows now.
                    String VehicleId = mCarList.get(getLayoutPosition()).getVehicleDetailsId();

                    Log.e("VehicleId", ":" + VehicleId);
                    Intent intent = new Intent(mcontext, BuyDetailsActivity.class);
                    intent.putExtra("VehicleId", VehicleId);
                    mcontext.startActivity(intent);
                }
            });

            Car_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    dialog = new Dialog(mcontext);
                    dialog.setContentView(R.layout.deletealert);

                    alert_text = dialog.findViewById(R.id.Text_title);
                    alert_text.setText("Are you sure you want to delete this car ?");
                    Yes = dialog.findViewById(R.id.Delete_yes);
                    No = dialog.findViewById(R.id.Delete_no);

                    dialog.show();

                    Yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The dialog is dismissed before the id is read, so it still
                                // closes if the lookup or the callback throws into the catch
                                // below.
                                dialog.dismiss();

                                // The position is read when Yes is pressed, not when delete was
                                // tapped, so it names the row this holder shows at that moment.
                                String DeleteCarID = mCarList.get(getLayoutPosition()).getVehicleDetailsId();

                                DetailMap.put("DeleteCar", DeleteCarID);

                                // The fragment receives the whole shared map and finds the id
                                // under the DeleteCar key.
                                editDeleteCarDetail.addDeleteDetails(DetailMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // No only closes the dialog, and nothing is sent to the fragment.
                    No.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });

            Car_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String EditCarID = mCarList.get(getLayoutPosition()).getVehicleDetailsId();

                    // Edit skips confirmation and reports the id at once under the EditCar key.
                    DetailMap.put("EditCar", EditCarID);

                    editDeleteCarDetail.addEditDetails(DetailMap);
                }
            });

        }


    }
}
