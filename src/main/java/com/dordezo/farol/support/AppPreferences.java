/*
 * Singleton wrapper over the private "com.farol.bridges" shared preferences file, which
 * PreferenceUtil also opens, holding the user's identity, push and project tokens, event id, chat
 * flag and app version code. Each setter writes through its own editor with a synchronous commit
 * and returns whether the write succeeded. isLoggedIn and shouldShowLogin derive the login state
 * from the stored email and id together with the "login" feature's template.
 */
package com.dordezo.farol.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.social.SocialLoginManager;

public class AppPreferences {

    private static AppPreferences instance;

    private Context context;
    private SharedPreferences prefs;

    // Hidden constructor
    private AppPreferences(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("com.farol.bridges", 0);
    }

    // Method to get the AppPreferences instance
    public static AppPreferences getInstance(Context context) {
        // The first context passed creates the instance and is kept for its lifetime; contexts
        // passed in later calls are ignored.
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    // Method to get the endpoint ARN from the shared preferences
    public String getEndpointArn() {
        return this.prefs.getString("pref_endpoint_arn", null);
    }

    // Method to save the GCM token to the shared preferences
    public Boolean setGcmToken(String gcmToken) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_gcm_token", gcmToken);
        return editor.commit();
    }

    // Method to get the GCM token from the shared preferences
    public String getGcmToken() {
        return this.prefs.getString("pref_gcm_token", null);
    }

    // Method to get the project token from the shared preferences
    public String getProjectToken() {
        return this.prefs.getString("pref_project_token", null);
    }

    public String getUserEmail() {
        return this.prefs.getString("pref_user_email", null);
    }

    public String getUserId() {
        return this.prefs.getString("pref_user_id", null);
    }

    public String getUserFullName() {
        // String concatenation turns a missing first or last name into the text "null"; for
        // example, only a stored first name "Ana" gives "Ana null".
        return this.prefs.getString("pref_user_first_name", null) + " " + this.prefs.getString("pref_user_last_name", null);
    }

    public int getAppVersionCode() {
        // Returns -1 when no version code has been stored yet.
        return this.prefs.getInt("pref_app_version_code", -1);
    }

    public Boolean getChatAuthorized() {
        return this.prefs.getBoolean("pref_chat_authorized", false);
    }

    public Boolean isLoggedIn() {
        // Both the email and the id must be present and non-empty; either one alone counts as
        // logged out.
        return (this.getUserEmail() != null && !this.getUserEmail().isEmpty()) &&
                (this.getUserId() != null && !this.getUserId().isEmpty());
    }

    public Boolean shouldShowLogin() {
        AppFeature loginFeature = App.getFeature("login");
        // True only when logged out and login is not optional: either no "login" feature exists or
        // its template is anything other than "optional".
        return !this.isLoggedIn() && (loginFeature == null || !loginFeature.getTemplate().equals("optional"));
    }

    public Boolean setEventId(String eventId) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_event_id", eventId);
        return editor.commit();
    }

    // Method to save the project token to the shared preferences
    public Boolean setProjectToken(String projectToken) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_project_token", projectToken);
        return editor.commit();
    }

    public Boolean setUser(String email, String id, String first_name, String last_name) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_user_email", email);
        editor.putString("pref_user_id", id);
        editor.putString("pref_user_first_name", first_name);
        editor.putString("pref_user_last_name", last_name);
        return editor.commit();
    }

    public String getEventId() {
        // Falls back to a fixed default event id when none has been stored.
        return this.prefs.getString("pref_event_id", "5d962fca90eba00012e9c389");
    }

    /**
     * Removes the user fields, both tokens and the chat flag; the endpoint ARN, event id and app
     * version code are kept.
     */
    public Boolean clearUser() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("pref_user_email");
        editor.remove("pref_user_id");
        editor.remove("pref_user_first_name");
        editor.remove("pref_user_last_name");
        editor.remove("pref_gcm_token");
        editor.remove("pref_project_token");
        editor.remove("pref_chat_authorized");

        // The social login session is closed before the commit, so it ends even if the commit
        // fails.
        if (SocialLoginManager.isInitialized() && SocialLoginManager.getInstance().isLoggedIn()) {
            SocialLoginManager.getInstance().logout();
        }

        return editor.commit();
    }

    public Boolean setAppVersionCode(int appVersionCode) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("pref_app_version_code", appVersionCode);
        return editor.commit();
    }

    public Boolean setEndpointArn(String endpointArn) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("pref_endpoint_arn", endpointArn);
        return editor.commit();
    }

    public Boolean setChatAuthorized(Boolean chatAuthorized) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("pref_chat_authorized", chatAuthorized);
        return editor.commit();
    }
}
