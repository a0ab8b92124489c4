/*
 * Keeps one lazily created repository around a Retrofit UserService from FarolSdk. loadUsers
 * returns users as an array, not a List, and savePreferences posts the preferences for one user
 * and emits no payload.
 */
package com.dordezo.farol.user;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class UserRepository {

    private static UserRepository instance;
    private UserService service;

    private UserRepository() {
        service = FarolSdk.getInstance().createService(UserService.class);
    }

    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }

        return instance;
    }

    public Observable<UserData[]> loadUsers() {
        return service.getList();
    }

    public Observable<Void> savePreferences(String userId, UserPreferences userPreferences) {
        return service.changePreferences(userId, userPreferences);
    }
}
