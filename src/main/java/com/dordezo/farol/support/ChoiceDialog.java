/*
 * Builds, but does not show, a list dialog whose rows are the values of a PairList; tapping a row
 * passes that pair's key to the callback. The caller must call show on the returned dialog.
 */
package com.dordezo.farol.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;

public class ChoiceDialog {

    public static<K, V> Dialog showChoiceDialog(Context context, String title, final PairList<K, V> pairs, final Lambda.Execute callback){

        CharSequence[] list = new CharSequence[pairs.size()];
        for(int i=0; i<pairs.size(); i++){
            // Each label comes from value.toString(), so a null value throws a
            // NullPointerException here.
            list[i] = pairs.getItems().get(i).value.toString();
        }

        AlertDialog.Builder choiceDialog = new AlertDialog.Builder(context);
        choiceDialog.setTitle(title);

        choiceDialog.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface indialog, int which) {
                // The tapped row's index is also the pair's position in the list, which maps the
                // row back to its key.
                callback.exec(pairs.getItems().get(which).key);
            }
        });

        return choiceDialog.create();
    }

}
