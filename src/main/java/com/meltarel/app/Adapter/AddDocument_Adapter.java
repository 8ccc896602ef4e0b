/*
 * Shows a checklist of documents in a RecyclerView and reports the user's picks to the hosting
 * activity through the AddDetails callback. Each row binds a DocumentsDatum name and a checkbox.
 * The checkbox listener keeps one adapter-wide map from row position (as a string) to document id,
 * and hands that same map to the callback after every change. When TYPE is non-null, binding also
 * reads a JSON list of saved Document entries from preferences and ticks rows whose id appears
 * there. Ticking a row that way fires the listener, which adds the row to the map.
 */
package com.meltarel.app.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltarel.app.Activity.Sell_Module.Sell_document_Activity;
import com.meltarel.app.R;
import com.meltarel.app.Response.Document;
import com.meltarel.app.Response.DocumentsDatum;
import com.meltarel.app.utility.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class AddDocument_Adapter extends RecyclerView.Adapter<AddDocument_Adapter.MyViewHolder> {

    ArrayList<DocumentsDatum> mDocument;
    private Context mcontext;
    AddDetails addDetails;
    String Doc_name,Doc_id;
    /**
     * Keys are row positions as decimal strings and values are document ids. For example, ticking
     * row 3 whose id is D7 stores "3" -> "D7". All view holders share this one map, and the
     * callback receives it by reference, so the receiver sees later edits to it.
     */
    HashMap<String,String> map = new HashMap<>();
    String   TYPE,Document_ID ;
    int position;
    String document;

    /**
     * The context and listener parameters both take the sell-document activity, so that activity
     * has to implement AddDetails. TYPE decides whether saved selections are restored on bind.
     */
    public AddDocument_Adapter(Sell_document_Activity context, ArrayList<DocumentsDatum> mDocument, String TYPE, Sell_document_Activity listener) {
        this.mcontext = context;
        this.mDocument = mDocument;
        this.addDetails = listener;
        this.TYPE = TYPE;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_list_document, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // The saved list is read again on every bind, so changes to the stored JSON show up
        // whenever rows are rebound.
        document = PreferenceUtil.getDocument(mcontext);
        Log.e("DocumentSize",":"+document.length());
        // A recycled box first shows this row's own choice.
        myViewHolder.checkBox.setChecked(map.containsKey(String.valueOf(i)));
        // With no TYPE, rows are bound without looking at saved documents, and only the map
        // decides the box state.
        if (TYPE == null) {

        } else {

            // Parse failures and any other exceptions are printed and swallowed. The box keeps
            // whatever state the map gave it, and the row name is still set below.
            try {

                if (!document.isEmpty()) {

                    Gson gson = new Gson();

                    // The anonymous TypeToken subclass keeps the generic ArrayList<Document> type,
                    // so Gson builds Document objects instead of plain maps.
                    Type type = new TypeToken<ArrayList<Document>>() {
                    }.getType();

                    ArrayList<Document> saved = gson.fromJson(document, type);
                    Document_ID = mDocument.get(i).getDocumentId();

                    // Pre-check the box when this document was already saved
                    for (int j = 0; j < saved.size(); j++) {

                        Doc_name = saved.get(j).getDocumentName();
                        Doc_id = saved.get(j).getDocumentId();


                        // Only ids are compared. A match calls setChecked(true). If the box was
                        // not already checked, this fires the listener set in MyViewHolder, which
                        // records this row's id in the map and notifies the activity.
                        if (Document_ID.equals(Doc_id)) {

                            myViewHolder.checkBox.setChecked(true);
                        }

                    }


                }

                // Doc_name and Doc_id hold the last saved entry the loop scanned, which is not
                // necessarily the entry that matched.
                Log.e("Document",":"+ Doc_name+Doc_id);

            } catch (Exception e) {
                e.printStackTrace();


            }

        }
        myViewHolder.textView.setText(mDocument.get(i).getDocumentName());
    }



    /**
     * The host implements this to receive the full position-to-id map after every check or
     * uncheck.
     */
    public interface AddDetails {
        public void DocumentDetails(HashMap<String, String> stringArrayList);
    }

    @Override
    public int getItemCount() {

        return mDocument.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CheckBox checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textView=itemView.findViewById(R.id.Text_document);
            checkBox=itemView.findViewById(R.id.Check_box);

            // The listener is attached once per holder, so it also runs on the setChecked calls
            // made in onBindViewHolder, not only on user taps.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read when the event happens, because the holder may since
                    // have been rebound to another row.
                    int position = getLayoutPosition();
                    // Rows 0 to 9 each have a branch and later rows share the last one.
                    // Unchecking takes the row's id out of the map.
                    if (isChecked) {

                       if(position==0){

                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("0",Document_id);
                            addDetails.DocumentDetails(map);
                        }

                       else if(position==1){
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("1",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                       else if(position==2){

                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("2",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                       else if (position==3){

                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);

                            map.put("3",Document_id);
                            addDetails.DocumentDetails(map);
                        }

                        else if (position==4){
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("4",Document_id);
                            addDetails.DocumentDetails(map);
                        }

                        else if (position==5){

                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("5",Document_id);
                            addDetails.DocumentDetails(map);
                        }

                        else if (position==6){
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("6",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                        else if (position==7){
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("7",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                        else if (position==8){
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("8",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                        else if (position==9){

                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                           Log.e("DocumentId",":"+Document_id);
                            map.put("9",Document_id);
                            addDetails.DocumentDetails(map);
                        }
                        else {
                            String Document_id=mDocument.get(getLayoutPosition()).getDocumentId();
                            // This has the same effect as the numbered branches, only without the
                            // log line. For example, row 12 stores key "12" with its id.
                            map.put(String.valueOf(position),Document_id);
                            addDetails.DocumentDetails(map);
                        }
                    }
                    else {
                        // Removing a key that is absent leaves the map unchanged, but the callback
                        // still fires with the current map.
                        map.remove(String.valueOf(position));
                        addDetails.DocumentDetails(map);
                    }
                }

            });
        }
    }


}
