/*
 * Shows the tags from the local Realm database as a checklist grouped under group headers, and
 * lets the user toggle tags in the shared TagManager before going on to the content guide.
 * onCreate opens Realm, starts an asynchronous sorted query and hands its live results to the
 * adapter. getView draws each row and reads its checked state from TagManager, while list clicks
 * write to it. The continue button opens ContentGuideActivity only once a tag is selected.
 */
package com.dordezo.farol.single.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.event.TagORM;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.single.activity.ContentGuideActivity;
import com.dordezo.farol.single.util.TagManager;

import org.apache.commons.lang3.text.WordUtils;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ContentGuideWizardListFragment extends android.support.v4.app.ListFragment {

    private Realm realm;
    private RealmChangeListener changeListener;
    private Unbinder unbinder;

    /**
     * Adapter over the live query results; each row shows a tag name and its selection, plus a
     * group header where a new group begins.
     */
    public class ContentGuideWizardAdapter extends RealmBaseAdapter<TagORM> implements ListAdapter {
        ContentGuideWizardAdapter(OrderedRealmCollection<TagORM> realmResults) {
            super(realmResults);
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;

            // Rows are recycled: a row is inflated and given a new ViewHolder as its tag only when
            // no old view is passed in; otherwise the holder stored on that view is reused.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_content_guide_wizard, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }

            TagORM tag = getItem(position);

            // Hidden first because a recycled row may still show the header of the item it
            // displayed before.
            viewHolder.contentGuideHeader.setVisibility(View.GONE);

            TagORM previousTag = position == 0 ? null : getItem(position - 1);

            // A header shows on the first row and wherever the group id differs from the row
            // above; for rows A and B in one group and C in another, headers appear at positions 0
            // and 2 only.
            if (position == 0 || previousTag != null && ! tag.getGroup().getId().equals(previousTag.getGroup().getId())) {
                viewHolder.contentGuideHeader.setVisibility(View.VISIBLE);
                viewHolder.contentGuideHeader.setText(tag.getGroup().getName());
            }

            // Lower-casing before capitalizing evens out the case, so "JAZZ NIGHT" is shown as
            // "Jazz Night".
            viewHolder.name.setText(WordUtils.capitalize(tag.getName().toLowerCase()));

            // The checkbox keeps no state of its own; each time the row is drawn it mirrors
            // whether TagManager holds this tag's id.
            viewHolder.isChecked.setChecked(TagManager.getInstance().containsTag(tag.getId()));

            return view;
        }

        public class ViewHolder {
            @BindView(R.id.contentGuidewizardItemHeaderTextView) TextView contentGuideHeader;
            @BindView(R.id.contentGuidewizardItemNameTextView) TextView name;
            @BindView(R.id.contentGuidewizardItemCheckBox) CheckBox isChecked;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    public ContentGuideWizardListFragment() {
    }

    public RealmQuery<TagORM> queryTags() {
        RealmQuery<TagORM> query = realm.where(TagORM.class);

        // Sorting by the linked group's name puts tags with the same group name next to each
        // other, so getView can show a header only where the group changes.
        query.sort("group.name");

        return query;
    }

    @OnClick(R.id.continueToContentGuideListButton)
    public void doOpenContentGuide() {
        if (TagManager.getInstance().getSize() == 0) {
            Toast.makeText(getActivity(), R.string.NO_INTEREST_SELECTED_ERROR, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(getActivity(), ContentGuideActivity.class);

            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();

        // getArguments is read without a null check, so the arguments must be set, as newInstance
        // does. If the fragment was not opened as a return from the wizard and tags are already
        // selected, the content guide opens at once.
        if (!arguments.getBoolean("com.dordezo.eventelis.back_from_wizard_list", false) && (TagManager.getInstance().getSize() > 0)) {
            startActivity(new Intent(getActivity(), ContentGuideActivity.class));
        }

        realm = Realm.getDefaultInstance();

        // The async results stay empty until the background query finishes; the Realm change
        // listener below calls notifyDataSetChanged, so the list redraws when data arrives or
        // changes.
        RealmResults<TagORM> tags = queryTags().findAllAsync();
        ContentGuideWizardAdapter adapter = new ContentGuideWizardAdapter(tags);

        setListAdapter(adapter);

        changeListener = element -> adapter.notifyDataSetChanged();

        realm.addChangeListener(changeListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes any items already in the menu, so only the reload-and-search
        // items remain.
        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);

        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_guide_wizard_list, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.reload) {
            Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();

            // Reload shows a toast and asks EventApplication to sync; the handled item returns
            // true below, and every other item goes to the superclass.
            EventApplication.sync(getContext());
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    static public ContentGuideWizardListFragment newInstance(boolean backFromWizard) {
        Bundle args = new Bundle();
        args.putBoolean("com.dordezo.eventelis.back_from_wizard_list", backFromWizard);

        ContentGuideWizardListFragment fragment = new ContentGuideWizardListFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Toggles the clicked tag's id in TagManager: it is removed if present and added
        // otherwise.
        TagORM tag = ((ContentGuideWizardAdapter)getListAdapter()).getItem(position);

        if (TagManager.getInstance().containsTag(tag.getId())) {
            TagManager.getInstance().removeTag(tag.getId());
        } else {
            TagManager.getInstance().addTag(tag.getId());
        }
    }
}
