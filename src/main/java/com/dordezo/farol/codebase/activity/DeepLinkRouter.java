package com.dordezo.farol.codebase.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;
import com.dordezo.farol.support.DeepLinkParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Routes an incoming deep link to the class or static method registered for its URI. Every
 * non-throwing outcome is returned as a DeepLinkResult and also sent as a local broadcast.
 */
public final class DeepLinkRouter {

  private static final String logTag = "p0";
  private final List<? extends Parser> parsers;

  public DeepLinkRouter(DeepLinkParser parser) {
    // Only one parser is ever registered, so findEntry yields that parser's match or null.
    parsers = Arrays.asList(parser);
  }

  /**
   * @param uriString The uri String to parse
   * @return The DeepLinkEntry associated with this request, null if none is found
   */
  private DeepLinkEntry findEntry(String uriString) {
    // Parsers are tried in list order and the first non-null entry wins.
    for (Parser parser : parsers) {
      DeepLinkEntry entry = parser.parseUri(uriString);
      if (entry != null) {
        return entry;
      }
    }
    return null;
  }
  /**
   * Sends a local broadcast with the result.
   * @param context used to sendBroadcast
   * @param isError true if there was an error
   * @param uri used to deep link to
   * @param errorMessage errorMessage in case of error
   */
  private static void sendBroadcastResult(Context context, boolean isError, Uri uri,
      String errorMessage) {
    // Sent on both success and failure. A missing URI goes out as an empty string, never as null.
    Intent broadCastIntent = new Intent();
    broadCastIntent.setAction("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
    broadCastIntent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_URI",
        uri != null ? uri.toString() : "");
    broadCastIntent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", !isError);
    // The error message extra is attached only on failure.
    if (isError) {
      broadCastIntent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE",
          errorMessage);
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent);
  }

  /**
   * Dispatches a sourceActivity to a new activity based on the URI and Intent extras provided
   * by sourceActivity's launch intent.
   *
   * @param sourceActivity Source activity for the deep link
   */
  public DeepLinkResult route(Activity sourceActivity) {
    if (sourceActivity == null) {
      throw new NullPointerException("activity == null");
    }
    return route(sourceActivity, sourceActivity.getIntent());
  }

  /**
   * Dispatches a sourceActivity to a new activity based on the URI and Intent extras provided
   * by sourceActivity's launch intent.
   *
   * The target class or method is taken from the registered entry matching the URI and is
   * looked up at runtime.
   *
   * @param sourceActivity Source activity for the deep link
   * @param sourceIntent A result of {@link Activity#getIntent()} for the sourceActivity.
   * @return API that allows clients to see what happened with the deep linking and any errors.
   */
  public DeepLinkResult route(Activity sourceActivity, Intent sourceIntent) {
    if (sourceActivity == null) {
      throw new NullPointerException("activity == null");
    }
    if (sourceIntent == null) {
      throw new NullPointerException("sourceIntent == null");
    }
    // A launch with no data is reported as a failed result, unlike null arguments, which throw.
    Uri deepLinkUri = sourceIntent.getData();
    if (deepLinkUri == null) {
      return buildResult(sourceActivity, false /* success */, null /* deeplinkUri */, "No Uri in given activity's intent.");
    }
    String uriString = deepLinkUri.toString();

    // Find entry and report a failure if none is found
    final DeepLinkEntry foundEntry = findEntry(uriString);
    if (foundEntry == null) {
      return buildResult(sourceActivity, false /* success */, deepLinkUri,
          "No registered entity to handle deep link: " + deepLinkUri.toString());
    }


    // Get parameters from the matched entry + uri query
    final DeepLinkUri parsedUri = DeepLinkUri.parse(uriString);

    // Query values are put over the path parameters, so on a name clash the query value wins. With
    // a repeated name the last value wins, e.g. "?id=1&id=2" leaves id as "2". This needs
    // getParameters to return a mutable map.
    final Map<String, String> parameters = foundEntry.getParameters(uriString);
    for (String queryParameterName : parsedUri.queryParameterNames()) {
      for (String queryParameterValue : parsedUri.queryParameterValues(queryParameterName)) {
        if (parameters.containsKey(queryParameterName)) {
          Log.w(logTag, "Duplicate parameter name in path and query param: " + queryParameterName);
        }
        parameters.put(queryParameterName, queryParameterValue);
      }
    }

    // Put after the query merge so a query parameter named deep_link_uri cannot replace it.
    parameters.put("deep_link_uri", deepLinkUri.toString());

    // Add extras based on the source intent's extras and parameters
    final Bundle extras =
        sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
    // Parameters overwrite any source extra with the same key, and are always stored as strings.
    for (Map.Entry<String, String> paramEntry : parameters.entrySet()) {
      extras.putString(paramEntry.getKey(), paramEntry.getValue());
    }

    // checks the type of the destination
    final Class<?> clazz;
    TaskStackBuilder taskStackBuilder;
    Intent resultIntent;
    try {
      clazz = foundEntry.getActivityClass();

      // CLASS entries build an intent for the class itself. Other entries call a method on the
      // class. The (Context) form is tried first, and (Context, Bundle) is tried only when that
      // overload does not exist. Only the Bundle form receives the merged extras.
      if (foundEntry.getType() == DeepLinkEntry.Type.CLASS) {
        resultIntent = new Intent(sourceActivity, clazz);
        taskStackBuilder = null;
      } else {
        Method method = null;
        // Look for a method with the following signature (Context)
        try {
          method = clazz.getMethod(foundEntry.getMethod(), Context.class);
          Class returnType = method.getReturnType();
          if (returnType.equals(TaskStackBuilder.class)) {
            // The class object is passed as receiver, which reflection accepts only for static
            // methods.
            taskStackBuilder = (TaskStackBuilder) method.invoke(clazz, sourceActivity);
            // A result of a() that is not positive is reported as a failure rather than indexing
            // with -1. Otherwise the entry at a() - 1 becomes resultIntent.
            if (taskStackBuilder.getIntentCount() > 0) {
              resultIntent = taskStackBuilder.editIntentAt(taskStackBuilder.getIntentCount() - 1);
            } else {
              return buildResult(sourceActivity, false /* success */, deepLinkUri,
                  "Could not deep link to method: " + foundEntry.getMethod() + " intents length == 0");
            }
          } else {
            resultIntent = (Intent) method.invoke(clazz, sourceActivity);
            taskStackBuilder = null;
          }
          // (Context, Bundle)
        } catch (NoSuchMethodException e) {
          taskStackBuilder = null;
          method = clazz.getMethod(foundEntry.getMethod(), Context.class, Bundle.class);
          Class returnType = method.getReturnType();
          if (returnType.equals(TaskStackBuilder.class)) {
            TaskStackBuilder deepLinkIntentList =
                (TaskStackBuilder) method.invoke(clazz, sourceActivity, extras);
            if (deepLinkIntentList.getIntentCount() > 0) {
              resultIntent = deepLinkIntentList.editIntentAt(deepLinkIntentList.getIntentCount() - 1);
              taskStackBuilder = deepLinkIntentList;
            } else {
              return buildResult(sourceActivity, false /* success */, deepLinkUri,
                  "Could not deep link to method: " + foundEntry.getMethod() + " intents length == 0");
            }
          } else {
            resultIntent = (Intent) method.invoke(clazz, sourceActivity, extras);
          }
        }
      }
    } catch (NoSuchMethodException e) {
      return buildResult(sourceActivity, false /* success */, deepLinkUri,
          "Deep link to non-existent method: " + foundEntry.getMethod());
    } catch (IllegalAccessException e) {
      return buildResult(sourceActivity, false /* success */, deepLinkUri,
          "Could not deep link to method: " + foundEntry.getMethod());
    } catch (InvocationTargetException e) {
      return buildResult(sourceActivity, false /* success */, deepLinkUri,
          "Could not deep link to method: " + foundEntry.getMethod());
    }

    // Any action or data the target already set is kept, and only missing values come from the
    // source intent.
    if (resultIntent.getAction() == null) {
      resultIntent.setAction(sourceIntent.getAction());
    }

    if (resultIntent.getData() == null) {
      resultIntent.setData(sourceIntent.getData());
    }

    // Fill resultIntent with the extras and deep link information
    resultIntent.putExtras(extras);
    resultIntent.putExtra("is_deep_link_flag", true);
    resultIntent.putExtra(Intent.EXTRA_REFERRER, deepLinkUri);

    // setFlags replaces any flags already on resultIntent. This lets the target's result go to
    // whoever started the source activity for a result.
    if (sourceActivity.getCallingActivity() != null) {
      resultIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }
    // When a builder was returned, b() is called instead of starting resultIntent directly.
    if (taskStackBuilder != null) {
      taskStackBuilder.startActivities();
    } else {
      sourceActivity.startActivity(resultIntent);
    }
    return buildResult(sourceActivity, true /* success */, deepLinkUri, null /* errorMessage */);
  }

  /**
   * Sends broadcast result and return API result
   *
   * @param success true if success, false otherwise.
   * @param deepLinkUri The deep link uri, if any
   * @param errorMessage errorMessage if any
   * @return API result that indicates success or failure, and Error message if any.
   */
  private static DeepLinkResult buildResult(Context context, boolean success, Uri deepLinkUri,
      String errorMessage) {
    // Every exit of route that does not throw comes through here, so each such call sends exactly
    // one broadcast.
    boolean isError = !success;
    sendBroadcastResult(context, isError, deepLinkUri, errorMessage);

    return new DeepLinkResult(success, deepLinkUri != null ? deepLinkUri.toString() : null,
        errorMessage);
  }
}
