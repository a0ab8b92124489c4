/*
 * Saves a chat and lists a user's chats through a ChatService created once from the FarolSdk
 * instance, handing each call's Observable straight back to the caller.
 */
package com.dordezo.farol.chat;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

/**
 * Repository class for managing chats
 */
public class ChatRepository {

  private static ChatRepository instance = null;

  private ChatService chatService;

  private ChatRepository() {
    chatService = FarolSdk.getInstance().createService(ChatService.class);
  }

  /**
   * Creates the instance on the first call and reuses it afterwards.
   */
  public static ChatRepository getInstance() {
    if (instance == null) {
      instance = new ChatRepository();
    }
    return instance;
  }

  public Observable<ChatData> saveChat(ChatData chatData) {
    return chatService.save(chatData);
  };

  public Observable<ChatData[]> getChats(String userId) {
    return chatService.getList(userId);
  };
}
