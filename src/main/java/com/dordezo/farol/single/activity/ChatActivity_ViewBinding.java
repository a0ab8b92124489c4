/*
 * Connects the chat screen's title, avatar, input box, message list and loading view to the
 * activity's fields, and clears them on unbind.
 */
package com.dordezo.farol.single.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding
  implements Unbinder
{
  private ChatActivity target;

  /**
   * Looks up each view under source by id. A missing view, or one of the wrong type, makes
   * ButterKnife throw naming the field, so the layout must contain all five ids.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source)
  {
    this.target = target;

    target.chatTitle = Utils.findRequiredViewAsType(source, R.id.chatTitleTextView, "field 'chatTitle'", TextView.class);
    target.chatPicture = Utils.findRequiredViewAsType(source, R.id.chatCircleImageView, "field 'chatPicture'", CircleImageView.class);
    target.textBox = Utils.findRequiredViewAsType(source, R.id.message, "field 'textBox'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
  }

  /**
   * Drops the target first, so a second call throws IllegalStateException instead of clearing the
   * fields twice.
   */
  @Override
  public void unbind()
  {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatTitle = null;
    target.chatPicture = null;
    target.textBox = null;
    target.listView = null;
    target.loadingView = null;
  }
}
