/*
 * Keeps its own items with a parallel array of ticks, and gives the base Spinner a one-entry
 * adapter holding a summary text. The dialog changes the tick array in place through onClick, and
 * OK reports it. setItems must come before setSelection, because setSelection sizes the ticks to
 * the current items and drops out-of-range positions.
 */
package com.meltarel.app.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose tap opens a multi-choice dialog. Item 0 is a placeholder: with the none option, ticking
 * a real item unticks it, and unticking every real item ticks it again. On OK the listener gets the ticked
 * positions (counting the placeholder) and then their names; the spinner shows the names.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    /**
     * items and selection always have the same length. setItems and setSelection replace selection
     * whole, while dialog clicks change it in place.
     */
    private String[] items = new String[0];
    private boolean[] selection = new boolean[0];
    private boolean hasNone;
    private OnMultipleItemsSelectedListener listener;
    private final ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter only ever holds one string, the summary built by show.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
    }

    public void setItems(List<String> list) {
        items = list.toArray(new String[0]);
        // New items start with nothing ticked, so the summary falls back to items[0] until
        // something is ticked.
        selection = new boolean[items.length];
        show();
    }

    public void hasNoneOption(boolean hasNone) {
        this.hasNone = hasNone;
    }

    /** Ticks these positions only, without telling the listener. */
    public void setSelection(int[] indices) {
        selection = new boolean[items.length];
        // Positions outside 0 to items.length - 1 are skipped, and a duplicate just ticks the same
        // box again.
        for (int index : indices) {
            if (index >= 0 && index < items.length) {
                selection[index] = true;
            }
        }
        show();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The tick is recorded first; without the none option nothing more happens.
        selection[which] = isChecked;
        if (hasNone) {
            boolean anyReal = false;
            // With items [None, A, B], ticking A sets selection[1], anyReal becomes true and None
            // is cleared. Ticking None clears A and B in this loop and leaves None ticked.
            // Unticking the only real tick, or unticking None while no real item is ticked, leaves
            // anyReal false, so None is ticked again.
            for (int i = 1; i < selection.length; i++) {
                if (which == 0 && isChecked) {
                    selection[i] = false;
                }
                anyReal |= selection[i];
            }
            selection[0] = !anyReal;
            // The dialog's list is redrawn from the array, so the ticks it shows follow the rules
            // above.
            for (int i = 0; i < selection.length; i++) {
                ((AlertDialog) dialog).getListView().setItemChecked(i, selection[i]);
            }
        }
    }

    @Override
    public boolean performClick() {
        // Replaces the Spinner's own dropdown, and the dialog opens with the current ticks.
        // Returning true reports the click as handled.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selection, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions count the placeholder as 0. With only None ticked, the
                        // listener gets [0] and [items[0]].
                        List<Integer> indices = new ArrayList<>();
                        List<String> strings = new ArrayList<>();
                        for (int i = 0; i < items.length; i++) {
                            if (selection[i]) {
                                indices.add(i);
                                strings.add(items[i]);
                            }
                        }
                        show();
                        if (listener != null) {
                            listener.selectedIndices(indices);
                            listener.selectedStrings(strings);
                        }
                    }
                })
                .show();
        return true;
    }

    private void show() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selection[i]) {
                shown.append(shown.length() > 0 ? ", " : "").append(items[i]);
            }
        }
        adapter.clear();
        // Ticked names are joined by commas, so A and B give "A, B". With nothing ticked the
        // summary is items[0], and with no items it is an empty string.
        adapter.add(shown.length() > 0 || items.length == 0 ? shown.toString() : items[0]);
    }
}
