/*
 * Single shared entry point for registration calls. Each method forwards to a RegistrationService
 * proxy and hands back its Observable for the caller to subscribe to.
 */
package com.dordezo.farol.registration;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRepository
{
  private static RegistrationRepository instance;
  /**
   * Created once, together with the instance, from FarolSdk's service factory on the first
   * getInstance call.
   */
  private RegistrationService service = FarolSdk.getInstance().createService(RegistrationService.class);

  private RegistrationRepository()
  {
  }

  public static RegistrationRepository getInstance()
  {
    if (instance == null) {
      instance = new RegistrationRepository();
    }
    return instance;
  }

  public Observable<Void> deleteUnregistration(String userId, String eventId)
  {
    return this.service.deleteUnregistrationAsObservable(userId, eventId);
  }

  public Observable<Register[]> getRegisterList()
  {
    return this.service.getListAsObservable();
  }

  @Deprecated
  public Observable<Void> checkIn(String code)
  {
    // The code is sent as a one-entry JSON object keyed "code".
    Map<String, String> map = new HashMap<>();
    map.put("code", code);
    return this.service.postCheckinAsObservable(map);
  }

  public Observable<Void> register(String userId, String eventId)
  {
    return this.service.postRegistrationAsObservable(new Registration(userId, eventId));
  }

  public static enum RegistrationStatus
  {
    NotRegistered(0),  Waiting(1),  Approved(2),  NotApproved(3);

    Integer code;

    private RegistrationStatus(Integer code)
    {
      this.code = code;
    }

    /**
     * Keeps the last constant whose code equals the argument, or null when none does, including
     * for a null argument. For example, fromCode(2) gives Approved and fromCode(7) gives null.
     */
    public static RegistrationStatus fromCode(Integer code)
    {
      RegistrationStatus response = null;
      for (RegistrationStatus status : RegistrationStatus.values()) {
        if (status.getCode().equals(code)) {
          response = status;
        }
      }
      return response;
    }

    public Integer getCode()
    {
      return this.code;
    }
  }
}
