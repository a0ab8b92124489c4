/*
 * Lazily created singleton wrapping AuthService calls for user and app login, password reset and
 * user creation. It builds the service from FarolSdk on first use and turns arguments into the
 * request shapes the service expects.
 */
package com.dordezo.farol.auth;

import com.google.gson.JsonObject;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class AuthManager {
    private static AuthManager instance = null;
    private AuthService service;

    private AuthManager() {
        this.service = FarolSdk.getInstance().createService(AuthService.class);
    }

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public Observable<UserLogin> loginUser(String email, String password) {
        return this.service.postUserLoginAsObservable(email, password);
    }

    public Observable<AppLogin> loginApp(String appName, String appKey) {
        return this.service.postAppLoginAsObservable(appName, appKey);
    }

    /**
     * Wraps the email in a UserForgotPassword so it is posted as a JSON object with an "email"
     * key.
     */
    public Observable<Void> requestPasswordReset(String email) {
        UserForgotPassword body = new UserForgotPassword(email);
        return this.service.postForgotPasswordAsObservable(body);
    }

    /**
     * Posts the {"user": {...}} wrapper produced by UserData.toJsonBody; a null data throws
     * NullPointerException before any request is made.
     */
    public Observable<JsonObject> createUser(UserData data) {
        return this.service.postUserCreate(data.toJsonBody());
    }

}
