/*
 * Single shared access point that asks the session service for an event's sessions for a given
 * user. It returns the Observable for the caller to subscribe to.
 */
package com.dordezo.farol.session;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

public class SessionRepository
{
  private static SessionRepository instance;
  private SessionService service = FarolSdk.getInstance().createService(SessionService.class);

  private SessionRepository()
  {
  }

  public static SessionRepository getInstance()
  {
    if (instance == null) {
      instance = new SessionRepository();
    }
    return instance;
  }

  public Observable<List<Session>> getSessions(String eventId, String userId)
  {
    return this.service.getListAsObservable(eventId, userId);
  }
}
