package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's com.facebook.GraphRequest. Graph requests need a token that only
 * a Facebook login grants, and the stand-in login never grants one: executing a request fails.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private Bundle parameters;

    private GraphRequest() {
    }

    /**
     * The token and callback are ignored here; in the SDK, the callback receives the /me reply.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest();
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        throw new FacebookException("Not signed in to Facebook: the Graph API is not available in this build");
    }
}
