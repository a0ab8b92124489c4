/*
 * Singleton that posts a log record pairing a trigger id with a user id, and builds its LogService
 * once through FarolSdk on the first getInstance call.
 */
package com.dordezo.farol.log;

import com.google.gson.JsonObject;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

public class LogRepository {
    private static LogRepository instance;

    private LogService logService;

    private LogRepository() {
        this.logService = FarolSdk.getInstance().createService(LogService.class);
    }

    public static LogRepository getInstance() {
        if (instance == null) {
            instance = new LogRepository();
        }

        return instance;
    }

    /**
     * Builds the body {"trigger_id": ..., "user_id": ...} by hand; a null argument is written as
     * JSON null. The Void result only signals completion or an error.
     */
    public Observable<Void> postLog(String triggerId, String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("trigger_id", triggerId);
        body.addProperty("user_id", userId);

        return logService.postLogAsObservable(body);
    }
}
