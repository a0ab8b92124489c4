/*
 * Hosts the search fragment in the single-fragment shell and offers a static helper that other
 * screens call to go from a contact to its chat.
 */
package com.dordezo.farol.single.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.single.fragment.SearchFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;
import com.dordezo.farol.support.AppPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists the contacts, narrowed by the search text; a tap opens the chat with that contact.
 */
public class ContactListActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return SearchFragment.newInstance();
    }

    /**
     * Opens the stored chat whose only members are the signed-in user and the given contact. Chats
     * come from the back end through the chat sync, so a contact without one opens nothing.
     */
    public static void openChat(UserDataORM user, Activity activity) {
        // A set ignores duplicates, so if the contact is the signed-in user, the lookup gets only
        // one id.
        Set<String> memberIds = new HashSet<>();
        memberIds.add(AppPreferences.getInstance(activity).getUserId());
        memberIds.add(user.getId());

        String chatId = ChatORM.getChatWithTheseMembersOnly(memberIds);
        if (chatId != null) {
            // The chat id goes under the same extra key that ChatListFragment uses when it opens a
            // chat.
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("com.dordezo.eventelis.chat_id", chatId);
            activity.startActivity(intent);
        }
    }
}
