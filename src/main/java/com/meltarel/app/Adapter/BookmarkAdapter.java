/*
 * Creates one bookmark row per string in mBookmark using the bookxml layout, without writing any
 * of the strings into the row.
 */
package com.meltarel.app.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarel.app.Fragment.BookMarkFragment;
import com.meltarel.app.R;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {

    private ArrayList<String> mBookmark;
    private BookMarkFragment context;

    public BookmarkAdapter(BookMarkFragment bookMarkFragment, ArrayList<String> bookMark) {
        this.mBookmark = bookMark;
        this.context = bookMarkFragment;
    }

    @Override
    public BookmarkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookxml, parent, false);
        return new BookmarkAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return mBookmark.size();
    }

    @Override
    public void onBindViewHolder(BookmarkAdapter.MyViewHolder myViewHolder, int i) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps no view references because binding sets nothing.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
