/*
 * The selected array is the only state. setItems creates it with one slot per adapter item, the
 * dialog writes into it as boxes are ticked, and refreshText renders it. setItems must run before
 * the view is tapped or setSelected is called, because both use the adapter and the array.
 */
package com.dordezo.farol.multi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A spinner-like field that lets several items of an adapter be checked at once. A tap opens a
 * dialog with a check box per item; closing it shows the checked items, comma separated, and
 * hands the selection to the listener.
 */
public class MultiSpinner extends TextView {

    public interface SelectionListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<CharSequence> adapter;
    /**
     * Its length is the adapter's count at the time setItems ran; the listener receives this very
     * array, not a copy.
     */
    private boolean[] selected;
    private SelectionListener listener;

    public MultiSpinner(Context context) {
        super(context);
        setOnClickListener(v -> showDialog());
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDialog());
    }

    /**
     * allSelected sets the starting state of every item.
     */
    public void setItems(ArrayAdapter<CharSequence> adapter, boolean allSelected, SelectionListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        this.selected = new boolean[adapter.getCount()];
        java.util.Arrays.fill(selected, allSelected);
        refreshText();
    }

    public boolean[] getSelected() {
        return selected;
    }

    /**
     * Copies as many values as both arrays hold.
     */
    public void setSelected(boolean[] selected) {
        // A shorter input leaves the remaining items as they were; a longer input has its extra
        // values ignored.
        System.arraycopy(selected, 0, this.selected, 0, Math.min(selected.length, this.selected.length));
        refreshText();
    }

    private void showDialog() {
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }

        // Passing selected as the checked array makes the dialog show the current state. The
        // callback updates the array as boxes change, so changes stand even when the dialog is
        // cancelled rather than confirmed.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, (dialog, which, isChecked) -> selected[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    refreshText();
                    listener.onItemsSelected(selected);
                })
                .show();
    }

    /**
     * With items A, B and C and the values [true, false, true], the text becomes "A, C"; if
     * nothing is checked, the text is empty.
     */
    private void refreshText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (text.length() > 0) text.append(", ");
                text.append(adapter.getItem(i));
            }
        }
        setText(text);
    }
}
