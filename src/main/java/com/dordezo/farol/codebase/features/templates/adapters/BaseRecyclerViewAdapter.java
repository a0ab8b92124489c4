/*
 * Base for the template list adapters: each subclass must filter its rows by text and reload its
 * data, reporting through success and error callbacks.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.support.v7.widget.RecyclerView;

import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void filterByText(String text);

    public abstract void refreshData(ReloadMethod.Success responseMethod, ReloadMethod.Error errorMethod);

}
