/*
 * Shows EntityORM topics as expandable accordion rows, with the topic name as the heading and its
 * details in the body. The list starts as the RealmResults passed in. filterByText replaces it
 * with a fresh query over all entities, matched case-insensitively against name or details and
 * sorted descending. refreshData hands off to RealmSyncService. A change listener on the adapter's
 * own default Realm, added on attach and removed on detach, rebinds all rows after any Realm
 * write.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.EntityORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.riyagayasen.easyaccordion.AccordionView;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class TopicAdapter extends BaseRecyclerViewAdapter<TopicAdapter.ViewHolder> {
    /**
     * Live results; filterByText replaces them entirely, without regard to the set passed to the
     * constructor.
     */
    private RealmResults<EntityORM> topics;
    private Context context;

    private Realm realm;
    private RealmChangeListener realmListener;


    /**
     * Constructor for TopicAdapter.
     *
     * @param context  the context.
     * @param entities topics to show.
     */
    public TopicAdapter(Context context, RealmResults<EntityORM> entities) {
        this.topics = entities;
        this.context = context;
        this.realm = Realm.getDefaultInstance();
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void filterByText(String filter) {
        // A null or blank filter leaves the query unconstrained, so every EntityORM is shown.
        RealmQuery<EntityORM> query = Realm.getDefaultInstance().where(EntityORM.class);
        if (StringUtils.isNotBlank(filter)) {
            // The group keeps the OR of name and details together as one condition; for example,
            // the filter "bus" matches a topic whose name or details contain "Bus".
            query = query.beginGroup();
            query = query.contains("name", filter, Case.INSENSITIVE).or();
            query = query.contains("details", filter, Case.INSENSITIVE).endGroup();
        }
        RealmResults<EntityORM> results = query.findAll();
        // Sorts by name descending, then by details descending where names are equal.
        topics = results.sort(new String[]{"name", "details"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any committed write to the default Realm rebinds every row.
        realmListener = o -> notifyDataSetChanged();
        realm.addChangeListener(realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Skips cleanup when the adapter was never attached and realmListener is still null.
        if (realm != null && realmListener != null) {
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success onSuccess, ReloadMethod.Error onError) {
        // Passes the caller's success and error callbacks straight through to the entity sync.
        RealmSyncService.syncEntities(onSuccess::run, onError::run);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EntityORM entityORM = topics.get(position);
        AccordionView topicView = holder.topicView;
        // Both heading and description are set on every bind, overwriting what a recycled
        // accordion showed.
        topicView.setHeadingString(entityORM.getName());
        ((TextView) topicView.findViewById(R.id.topicDescription))
                .setText(entityORM.getDetails());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_topic, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("WeakerAccess")
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AccordionView topicView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Backgrounds and heading limits are applied once per holder rather than per bind; the
            // heading is cut to two lines with a trailing ellipsis.
            this.topicView = itemView.findViewById(R.id.topicView);
            topicView.setHeadingBackGround(R.drawable.shape_template_topic_head);
            topicView.setBodyBackGround(R.drawable.shape_template_topic_body);

            TextView heading = topicView.findViewById(R.id.heading);
            heading.setMaxLines(2);
            heading.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
