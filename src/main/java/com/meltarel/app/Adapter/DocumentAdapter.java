/*
 * Lists documents by name in a RecyclerView, one text row for each entry of the list given to the
 * constructor. The list is stored by reference, so a caller that changes it must notify the
 * adapter itself.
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
import com.meltarel.app.Response.Document;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.MyViewholder> {
    ArrayList<Document> document;
    Context mcontext;


    public DocumentAdapter(Context context, ArrayList<Document> mdocument) {
        this.mcontext = context;
        this.document = mdocument;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document, viewGroup, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder myViewholder, int i) {
        // Binding sets only the name text, so a recycled row needs nothing else reset.
        myViewholder.text_name.setText(document.get(i).getDocumentName());
    }

    @Override
    public int getItemCount() {
        return document.size();
    }


    /**
     * Looks up the name view once per row so that binding is a single setText.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView text_name;

        public MyViewholder(View view) {
            super(view);
            text_name = view.findViewById(R.id.Text_name);
        }

    }
}
