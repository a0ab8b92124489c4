/*
 * Base ArrayAdapter for spinners whose subclasses draw each row themselves in getView. Both
 * constructors pass the layout and text view ids to ArrayAdapter and keep them, with the
 * activity's inflater, in fields for subclasses; the constructor without ids uses template_spinner
 * and its name view.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.farol.bridges.R;

import java.util.List;

public abstract class CustomArrayAdapter<T> extends ArrayAdapter<T>
{
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * Returns getView, so the open dropdown rows look the same as the closed selection.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getView(position, convertView, parent);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    private void defaultConstructor(LayoutInflater layoutInflater, int resourceId, int textViewResourceId) {
        this.inflater = layoutInflater;
        this.resourceId = resourceId;
        this.textViewId = textViewResourceId;
        // The dropdown resource is set to the same layout as the item view.
        this.setDropDownViewResource(resourceId);
    }

    public CustomArrayAdapter(Activity activity, List<T> objects) {
        super(activity, R.layout.template_spinner, R.id.name, objects);
        defaultConstructor(activity.getLayoutInflater(), R.layout.template_spinner, R.id.name);
    }

    public CustomArrayAdapter(Activity activity, int resource, int textViewResourceId, List<T> objects) {
        super(activity, resource, textViewResourceId, objects);
        defaultConstructor(activity.getLayoutInflater(), resource, textViewResourceId);
    }

    protected LayoutInflater inflater;

    protected int resourceId;

    protected int textViewId;
}
