package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback: a Retrofit callback that
 * reports success with the body or failure as a TwitterException.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body(), response));
        } else {
            // HTTP errors give a plain TwitterException here, not Twitter Kit's
            // TwitterApiException.
            failure(new TwitterException("HTTP " + response.code()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException(t.getMessage(), t));
    }

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
