/*
 * Shows one chat's messages from the local Realm database and sends new ones through
 * MessageRepository. onCreate sends logged-out users to LoginActivity; otherwise it reads the chat
 * id, loads the ChatORM and calls setupViews, whose asynchronous date-sorted query redraws the
 * list through a change listener. onResume requests a sync, places a local "new messages" marker
 * above the first unread message and reports unread messages as read, as onPause also does. A
 * successful send writes the server's copy into Realm, where the listener picks it up.
 */
package com.dordezo.farol.single.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.activity.LoginActivity;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.MessageORM;
import com.dordezo.farol.codebase.models.event.MessageStatusORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.message.MessageData;
import com.dordezo.farol.message.MessageRepository;
import com.dordezo.farol.message.ReadUserData;
import com.dordezo.farol.single.util.ColorUtils;
import com.dordezo.farol.single.util.NetworkUtils;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ResourceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import rx.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class ChatActivity extends SuperActivity
{
  private static final String TAG = ChatActivity.class.getSimpleName();
  @BindView(R.id.chatCircleImageView)
  CircleImageView chatPicture;
  @BindView(R.id.chatTitleTextView)
  TextView chatTitle;
  private Unbinder unbinder;
  /**
   * Kept so that onDestroy detaches the same listener that setupViews attached.
   */
  private RealmChangeListener<RealmResults<MessageORM>> messagesListener;
  @BindView(R.id.message)
  EditText textBox;
  @BindView(R.id.list)
  ListView listView;
  private MessageAdapter adapter;
  @BindView(R.id.loading)
  View loadingView;
  private Realm realm;
  /**
   * Live results from queryMessages that back the adapter; they stay empty until the asynchronous
   * load finishes.
   */
  private RealmResults<MessageORM> messages;
  private String userId;
  private ChatORM chat;
  private String chatId;

  private void clearTextBox()
  {
    this.textBox.setText("");
  }

  private String getMessageText()
  {
    return this.textBox.getText().toString();
  }

  /**
   * 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the view's space.
   */
  protected static void setViewVisible(Boolean value, View view)
  {
    if (value.booleanValue()) {
      view.setVisibility(0);
    } else {
      view.setVisibility(4);
    }
  }

  /**
   * Sends one read request per unread message, each on a new thread with callbacks on the main
   * thread. Success is ignored, and failures are only logged.
   */
  public void markMessagesAsRead()
  {
    RealmList<MessageORM> unreadMessages = MessageORM.getUnread(this.chatId, this.userId);
    if (unreadMessages.size() > 0) {
      for (MessageORM message : unreadMessages) {
        MessageRepository.getInstance()
                .read(message.getId(), new ReadUserData(this.userId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {},
                        error -> {
                          Log.e(TAG, error.toString());
                          if ((error instanceof HttpException)) {
                            Log.e(TAG, ((HttpException)error).getMessage());
                          }
                        });
      }
    }
  }

  /**
   * A separate synchronous findFirst gives the right answer even before the asynchronous results
   * load; 8 is View.GONE. The local marker counts as a message here.
   */
  public void updateEmptyState()
  {
    MessageORM lastMessage = queryMessages().findFirst();
    if (lastMessage == null) {
      findViewById(R.id.empty).setVisibility(0);
    } else {
      findViewById(R.id.empty).setVisibility(8);
    }
  }

  /**
   * Needs setContentView to have run, since it binds views under R.id.chat_view, and needs chat,
   * chatId and userId to be set.
   */
  protected void setupViews()
  {
    ButterKnife.bind(this, findViewById(R.id.chat_view));
    this.messages = queryMessages().findAllAsync();

    updateEmptyState();

    this.adapter = new MessageAdapter(this.messages);
    this.listView.setAdapter(this.adapter);

    // Runs on the first load and on each later change to this chat's messages, including marker
    // inserts and deletes.
    this.messagesListener = (results -> {
      this.adapter.notifyDataSetChanged();
      updateEmptyState();
    });

    this.messages.addChangeListener(this.messagesListener);

    Toolbar toolbar = (Toolbar)findViewById(R.id.chat_toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setTitle("");

      Drawable upArrow = getResources().getDrawable(R.drawable.back_button_android);
      ResourceUtil.tintIfPossible(R.color.white, upArrow, this);
      actionBar.setHomeAsUpIndicator(upArrow);

      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Without a chat name, the title becomes the full name of the first member other than the
    // current user, or the current user if no one else is a member, and that member's avatar is
    // loaded. With no members, chatName stays null or empty.
    UserDataORM otherUser = null;
    String chatName = this.chat.getName();
    if ((chatName == null) || (chatName.isEmpty())) {
      RealmQuery<UserDataORM> query = this.chat.members().where();
      query.notEqualTo("_id", this.userId);
      otherUser = query.findFirst();
      if (otherUser == null)
      {
        query = this.chat.members().where();
        query.equalTo("_id", this.userId);
        otherUser = query.findFirst();
      }
      if (otherUser != null) {
        chatName = otherUser.getFullName();

        FarolSdk.getInstance().loadImageInto(FarolSdk.getFileUrl("bas_user", otherUser.getId(), "avatar", "png").toString(), this.chatPicture, Integer.valueOf(R.drawable.no_avatar));
      }
    }

    this.chatTitle.setText(chatName);

    this.listView.setOnItemClickListener((parent, message, position, id) -> {

    });

    ImageView sendButton = (ImageView)findViewById(R.id.send);
    Drawable drawable = sendButton.getDrawable();
    ResourceUtil.tintDrawable(ColorUtils.rgb(1.0F, 1.0F, 1.0F), drawable);

    // Sends only when online and the chat has members. With no members a tap does nothing, and
    // offline a short toast appears.
    sendButton.setOnClickListener(view -> {
      NetworkUtils networkUtils = NetworkUtils.getInstance(ChatActivity.this);
      if (networkUtils.isConnected()) {
        RealmList<UserDataORM> members = this.chat.members();
        if (members.size() > 0)
        {
          Realm realm = Realm.getDefaultInstance();
          RealmQuery<UserDataORM> userQuery = realm.where(UserDataORM.class);
          userQuery.equalTo("_id", this.userId);
          // Falls back to the current user when the chat has no other member
          UserDataORM chatOrmUserData = userQuery.findFirst();

          // The first member who is not the current user is chosen; for example, members [me, A,
          // B] give A.
          for (UserDataORM member : members) {
            if (!this.userId.equals(member.getId()))
            {
              chatOrmUserData = member;
              break;
            }
          }
          sendMessage(getMessageText(), chatOrmUserData);
        }
      } else {
        Toast.makeText(this, R.string.NO_INTERNET_CONNECTION, 0).show();
      }
    });
  }

  /**
   * For a logged-out user, super.onCreate still runs, as Android requires, but realm stays null
   * and no views are set up.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    if (!AppPreferences.getInstance(this).isLoggedIn()) {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivity(intent);

      super.onCreate(savedInstanceState);
      return;
    }

    setFeature(App.getFeature("chat"));
    super.onCreate(savedInstanceState);

    this.userId = AppPreferences.getInstance(this).getUserId();
    this.realm = Realm.getDefaultInstance();

    RealmQuery<UserDataORM> userQuery = this.realm.where(UserDataORM.class);
    userQuery.equalTo("_id", this.userId);
    UserDataORM user = (UserDataORM)userQuery.findFirst();

    // Missing extras throw a NullPointerException, which is only logged, leaving chatId null.
    try
    {
      this.chatId = getIntent().getExtras().getString("com.dordezo.eventelis.chat_id");
    }
    catch (NullPointerException error)
    {
      Log.e(TAG, error.getLocalizedMessage());
    }

    RealmQuery<ChatORM> query = this.realm.where(ChatORM.class);
    query.equalTo("_id", this.chatId);
    this.chat = ((ChatORM)query.findFirst());

    setContentView(R.layout.activity_chat);

    setupViews();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // realm is null when onCreate returned early, and then no listener was attached either, so
    // both cleanups are skipped together.
    if (this.realm != null) {
      this.messages.removeChangeListener(this.messagesListener);
      this.realm.close();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    markMessagesAsRead();
  }

  @Override
  protected void onResume()
  {
    // Logged-out users got no realm or adapter in onCreate, so the rest of this method is skipped.
    if (!AppPreferences.getInstance(this).isLoggedIn()) {
      super.onResume();
      return;
    }

    super.onResume();

    RealmSyncService.syncMessages(this.chatId);

    // The old marker is removed first, so it does not stay above messages that are now read.
    deleteMarkerMessage();
    RealmList<MessageORM> unreadMessages = MessageORM.getUnread(this.chatId, this.userId);
    // Walks the rows from last to first looking for the first entry returned by getUnread, selects
    // that row and dates the marker from it. For example, with 10 rows and that message at row 7,
    // rows 9, 8 and 7 are checked. Before the asynchronous results load the count is 0, so no
    // marker is added.
    if (unreadMessages.size() > 0) {
      int nextPosition = this.adapter.getCount() - 1;
      Date markerMessageDate = null;
      for (int i = nextPosition; i >= 0; i--) {
        MessageORM message = this.adapter.getItem(i);
        if (message.getId().equals(unreadMessages.get(0).getId())) {
          this.listView.setSelection(i);
          // The date is copied because addNewMessagesMarker changes the seconds of the Date it
          // receives.
          markerMessageDate = new Date(this.adapter.getItem(i).getDate().getTime());
          break;
        }
      }
      if (markerMessageDate != null) {
        addNewMessagesMarker(markerMessageDate);
      }
    } else {
      this.listView.setSelection(this.listView.getCount());
    }
    markMessagesAsRead();
  }

  /**
   * Deletes the message with the fixed marker id in a synchronous transaction, or does nothing if
   * there is none.
   */
  protected void deleteMarkerMessage()
  {
    this.realm.executeTransaction(realm -> {
      RealmQuery<MessageORM> otherNewMessagesQuery = realm.where(MessageORM.class);
      otherNewMessagesQuery.equalTo("_id", "new_messages_marker_id");
      RealmObject otherNewMessage = otherNewMessagesQuery.findFirst();
      if (otherNewMessage == null) {
        return;
      }
      otherNewMessage.deleteFromRealm();
    });
  }

  /**
   * Builds a fresh query on each call, matching messages by their chat link's _id and sorting
   * oldest first, so the newest row is last.
   */
  public RealmQuery<MessageORM> queryMessages() {
    RealmQuery<MessageORM> query = this.realm.where(MessageORM.class);
    query.equalTo("chat._id", this.chatId);
    query.sort("date", Sort.ASCENDING);
    return query;
  }

  /**
   * Inserts a local message with a fixed id and no sender, so the adapter draws it with the plain
   * list_item_message layout.
   */
  protected void addNewMessagesMarker(Date date) {
    // Local placeholder message shown above the first unread message
    MessageORM newMessage = new MessageORM();
    newMessage.setId("new_messages_marker_id");
    newMessage.setBody("New messages");
    newMessage.setChat(this.chat);

    // Zeroing the seconds moves the marker earlier in the date sort. A first unread message at
    // 10:15:42 gives a marker at 10:15:00, which sorts above that message and usually above
    // earlier messages from the same minute, since the milliseconds are kept.
    date.setSeconds(0);
    newMessage.setDate(date);

    // The marker gets a read status for the current user, dated now. insertOrUpdate replaces any
    // stored row that has the same id.
    this.realm.executeTransaction(realm -> {
        MessageStatusORM status = (MessageStatusORM)realm.createObject(MessageStatusORM.class);
        RealmQuery<UserDataORM> userQuery = realm.where(UserDataORM.class);
        userQuery.equalTo("_id", this.userId);
        status.setUser((UserDataORM)userQuery.findFirst());
        status.setReadDate(new Date());
        newMessage.readBy().add(status);
        realm.insertOrUpdate(newMessage);
    });
  }

  /**
   * Looks up the current user's record and passes it to postMessage as the sender.
   */
  public void sendMessage(String message, UserDataORM member)
  {
    Realm realm = Realm.getDefaultInstance();
    RealmQuery<UserDataORM> userQuery = realm.where(UserDataORM.class);
    userQuery.equalTo("_id", this.userId);
    UserDataORM chatOrmUserData = (UserDataORM)userQuery.findFirst();
    postMessage(message, member, chatOrmUserData);
  }

  /**
   * Null or empty text does nothing. Otherwise the text is posted with the sender's id and the
   * loading view is shown.
   */
  public void postMessage(String message, UserDataORM member, UserDataORM chatOrmUserData)
  {
    if ((message != null) && (message.length() > 0)) {
      Observable<MessageData> postMessageObservable = MessageRepository.getInstance()
              .send(this.chatId, new MessageData(chatOrmUserData.getId(), message));

      postMessageObservable = postMessageObservable
              .subscribeOn(Schedulers.newThread())
              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

      postMessageObservable.subscribe(data -> {

          // The server's id becomes the primary key, so if that id is already stored, createObject
          // throws and the error callback below runs. The chat's date is moved to the message's
          // date.
          this.realm.executeTransactionAsync(
          realm -> {
            MessageORM message1 = (MessageORM)realm.createObject(MessageORM.class, data.getId());
            RealmQuery<ChatORM> chatQuery = realm.where(ChatORM.class);
            chatQuery.equalTo("_id", this.chatId);
            ChatORM chat = (ChatORM)chatQuery.findFirst();
            message1.setBody(data.getMessage());
            RealmQuery<UserDataORM> senderQuery = realm.where(UserDataORM.class);
            senderQuery.equalTo("_id", data.getUserId());
            UserDataORM user = (UserDataORM)senderQuery.findFirst();
            message1.setSender(user);
            message1.setDate(data.getDate());
            message1.setChat(chat);
            chat.setDate(message1.getDate());
            realm.insertOrUpdate(chat);
          },
          () -> {
              clearTextBox();
              setViewVisible(Boolean.valueOf(false), this.loadingView);
              deleteMarkerMessage();
          },
          error -> {
              Log.e(TAG, error.getLocalizedMessage());
              setViewVisible(Boolean.valueOf(false), this.loadingView); });
    },
    error -> {
        Log.e(TAG, error.toString());
        setViewVisible(Boolean.valueOf(false), this.loadingView);
        if ((error instanceof HttpException)) {
          Log.e(TAG, ((HttpException)error).getMessage());
        }
    });

      // Callbacks are posted to the main thread, which is running this method when it is called
      // from the send button, so the view is shown before any callback hides it.
      setViewVisible(Boolean.valueOf(true), this.loadingView);
    }
  }

  /**
   * Records which layout a recycled row came from; toString gives the lowercase name.
   */
  public enum MessageViewType
  {
    MARKER("marker"),  EVEN("even"),  ODD("odd");

    private final String viewName;

    private MessageViewType(String viewName) {
      this.viewName = viewName;
    }

    @Override
    public String toString() {
      return viewName;
    }
  }

  public class MessageAdapter
    extends RealmBaseAdapter<MessageORM>
    implements ListAdapter
  {
    MessageAdapter(OrderedRealmCollection<MessageORM> data)
    {
      super(data);
    }

    /**
     * Unknown layout ids fall back to MARKER, the same as the plain layout.
     */
    public MessageViewType getViewType(int resId) {
      if (resId == R.layout.list_item_message) {
        return MessageViewType.MARKER;
      }
      if (resId == R.layout.list_item_message_even) {
        return MessageViewType.EVEN;
      }
      if (resId == R.layout.list_item_message_odd) {
        return MessageViewType.ODD;
      }
      return MessageViewType.MARKER;
    }

    /**
     * Own messages use the even layout, other people's use the odd one, and messages without a
     * sender, such as the marker, use the plain one. A recycled row is reused only when its tagged
     * type matches; otherwise a new row is inflated and tagged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder = null;
      MessageORM item = (MessageORM)getItem(position);

      int itemViewResourceId = 0;
      UserDataORM sender = item.getSender();
      // Messages without a sender (the marker) are treated like own messages
      boolean isMessageSentByMe = true;
      if (sender != null) {
        if (sender.getId().equals(ChatActivity.this.userId)) {
          itemViewResourceId = R.layout.list_item_message_even;
          isMessageSentByMe = true;
        } else {
          itemViewResourceId = R.layout.list_item_message_odd;
          isMessageSentByMe = false;
        }
      } else {
        itemViewResourceId = R.layout.list_item_message;
      }

      if (convertView != null) {
        holder = (ViewHolder)convertView.getTag();
        if (getViewType(itemViewResourceId) != holder.getViewType()) {
          convertView = null;
        }
      }
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext())
                .inflate(itemViewResourceId, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        holder.setViewType(getViewType(itemViewResourceId));
      }

      // Own rows and rows without a sender hide the sender line, with "***" as its text; other
      // rows show the sender's full name.
      String sender2 = "";
      if (isMessageSentByMe) {
        holder.messageSender.setVisibility(8);
        sender2 = "***";
      } else {
        sender2 = sender.getFullName();
      }
      holder.messageSender.setText(sender2);

      // In chats of at most two members, the sender line is hidden as well, since only one other
      // person can write there. A RealmException from the lookup is logged.
      try
      {
        RealmQuery<ChatORM> query = ChatActivity.this.realm.where(ChatORM.class);
        query.equalTo("_id", ChatActivity.this.chatId);
        if (((ChatORM)query.findFirst()).members().size() <= 2) {
          holder.messageSender.setVisibility(8);
        }
      }
      catch (RealmException error)
      {
        Log.e(ChatActivity.TAG, error.getLocalizedMessage());
      }

      String messageText = item.getBody();
      if (messageText != null) {
        holder.messageBody.setText(messageText);
      }

      // Shows hours and minutes in the default time zone, for example 14:05.
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
      String messageDateText = sdf.format(item.getDate());
      holder.messageDate.setText(messageDateText);
      return convertView;
    }

    public class ViewHolder {
      @BindView(R.id.messageUsername)
      TextView messageSender;
      @BindView(R.id.messageBody)
      TextView messageBody;
      @BindView(R.id.messageDate)
      TextView messageDate;
      private ChatActivity.MessageViewType viewType;

      public ViewHolder(View itemView) {
        // Each new holder replaces the unbinder stored on the activity.
        ChatActivity.this.unbinder = ButterKnife.bind(this, itemView);
      }

      public ChatActivity.MessageViewType getViewType()
      {
        return this.viewType;
      }

      public void setViewType(ChatActivity.MessageViewType viewType) {
        this.viewType = viewType;
      }
    }
  }
}
