/*
 * Connects a chat message row's three text views to the row holder's fields, and clears them again
 * on unbind.
 */
package com.dordezo.farol.single.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ChatActivity$MessageAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private ChatActivity.MessageAdapter.ViewHolder target;

  /**
   * Each lookup requires the view to exist in the row with the expected type. A missing or
   * mismatched view makes ButterKnife throw, with the field name in the message.
   */
  public ChatActivity$MessageAdapter$ViewHolder_ViewBinding(ChatActivity.MessageAdapter.ViewHolder target, View source)
  {
    this.target = target;

    target.messageSender = Utils.findRequiredViewAsType(source, R.id.messageUsername, "field 'messageSender'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.messageBody, "field 'messageBody'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.messageDate, "field 'messageDate'", TextView.class);
  }

  /**
   * Usable once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind()
  {
    ChatActivity.MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSender = null;
    target.messageBody = null;
    target.messageDate = null;
  }
}
