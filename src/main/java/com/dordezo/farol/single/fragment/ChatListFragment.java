/*
 * Opens a Realm in onCreate and closes it in onDestroy; the view built in between lists every
 * stored chat, newest date first, through ChatAdapter. The options menu adds a contacts entry that
 * opens ContactListActivity, which is the other way into a chat.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.single.activity.ChatActivity;
import com.dordezo.farol.single.activity.ContactListActivity;
import com.dordezo.farol.support.AppPreferences;
import com.farol.bridges.R;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The user's chats, newest first. A tap opens the chat in ChatActivity.
 */
public class ChatListFragment extends FeatureFragment {
    private Realm realm;

    public static ChatListFragment newInstance(AppFeature feature) {
        ChatListFragment fragment = new ChatListFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        // Opened here rather than in onCreateView, so a recreated view reuses the same instance;
        // the results handed to the adapter belong to it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.chat_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.contacts) {
            startActivity(new Intent(getActivity(), ContactListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        // The list view is created in code with no layout file. The results come from the
        // fragment's Realm and must not be used after onDestroy closes it.
        RealmResults<ChatORM> chats = realm.where(ChatORM.class).sort("date", Sort.DESCENDING).findAll();
        listView.setAdapter(new ChatAdapter(chats));
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The adapter's items are ChatORM objects, so this cast holds.
            ChatORM chat = (ChatORM) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("com.dordezo.eventelis.chat_id", chat.getId());
            startActivity(intent);
        });
        return listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    private static class ChatAdapter extends RealmBaseAdapter<ChatORM> {

        ChatAdapter(RealmResults<ChatORM> chats) {
            super(chats);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The root of simple_list_item_1 is a TextView, which is why the row view is cast
                // straight to TextView below.
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            // An unnamed chat is named by its other member, as ChatActivity titles it.
            ChatORM chat = getItem(position);
            String name = chat.getName();
            if ((name == null) || (name.isEmpty())) {
                // Queries the members for anyone whose _id differs from the signed-in user's and
                // shows the first match's full name; in a two-person chat, that is the other
                // person.
                name = chat.members().where()
                        .notEqualTo("_id", AppPreferences.getInstance(parent.getContext()).getUserId())
                        .findFirst().getFullName();
            }
            ((TextView) convertView).setText(name);
            return convertView;
        }
    }
}
