/*
 * Registers the device for push delivery. onHandleIntent obtains a GCM token, registers or
 * refreshes an Amazon SNS platform endpoint for it, subscribes the token to GCM topics, then calls
 * NotificationHelper.registerDevice. registerWithSns builds the SNS client that updateEndpoint and
 * createEndpoint both use, so those two only work after it has run. The endpoint ARN is kept in
 * AppPreferences: a stored ARN makes startRegistration skip work and makes updateEndpoint refresh
 * an endpoint instead of creating one. All SNS names are built from attributes of the app's "push"
 * feature.
 */
package com.dordezo.farol.codebase.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.NotificationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationRegistrationService extends IntentService {
    private static final String TAG = NotificationRegistrationService.class.getSimpleName();
    /**
     * The list is static, so it outlives each run of the service. Every subscribeToTopics call
     * appends "global" and the app code again, and the loop then subscribes to every entry in the
     * list.
     */
    private static final ArrayList<String> topics = new ArrayList();
    /**
     * Null until registerWithSns assigns it; createEndpoint and updateEndpoint both dereference
     * it.
     */
    private AmazonSNSClient snsClient = null;

    public NotificationRegistrationService() {
        super(TAG);
    }

    /**
     * Starts the service only when no endpoint ARN is stored and no PendingIntent for this service
     * exists. Once an ARN is stored, later calls do nothing; token refreshes come in through
     * NotificationInstanceIDListenerService, which starts the service directly.
     */
    public static void startRegistration(Context context) {
        if (AppPreferences.getInstance(context).getEndpointArn() == null && !NotificationScheduler.isServiceScheduled(context, NotificationRegistrationService.class)) {
            context.startService(new Intent(context, NotificationRegistrationService.class));
        }
    }

    /**
     * Returns true once an endpoint exists that carries refreshedToken and is enabled, and false
     * when no endpoint could be created; registerWithSns keeps calling it until it returns true.
     */
    private boolean updateEndpoint(String refreshedToken) {
        String endpointArn = getStoredEndpointArn();
        Boolean update = false;
        boolean create = endpointArn == null;
        Log.d(TAG, String.format("update: %s, create %s", update, Boolean.valueOf(create)));
        if (create) {
            endpointArn = createEndpoint(refreshedToken);
            create = false;
        }
        // createEndpoint returns null after NotFoundException or a general client error, which
        // makes this call report failure.
        if (endpointArn == null || endpointArn.isEmpty()) {
            return false;
        }
        Log.d(TAG, String.format("update: %s, create %s", update, Boolean.valueOf(create)));
        Log.d(TAG, "Retrieving platform endpoint data...");
        try {
            GetEndpointAttributesRequest gea = new GetEndpointAttributesRequest();
            gea.setEndpointArn(endpointArn);
            // Reads the stored endpoint's attributes. If SNS no longer knows the ARN,
            // NotFoundException sends control to the catch below.
            GetEndpointAttributesResult geaRes = this.snsClient.getEndpointAttributes(gea);
            Log.d(TAG, "geaRes Enabled " + geaRes.getAttributes().get("Enabled"));
            // Refresh the endpoint when its token changed or it was disabled
            if (!(((String) geaRes.getAttributes().get("Token")).equals(refreshedToken)
                    && ((String) geaRes.getAttributes().get("Enabled")).equalsIgnoreCase(Boolean.toString(true)))) {
                // Example: a stored Token "a" with refreshedToken "b", or a stored Enabled of
                // "false", leads here. Both attributes are then overwritten with the new token and
                // "true".
                Log.d(TAG, "Updating platform endpoint: " + endpointArn);
                Map<String, String> attribs = new HashMap();
                attribs.put("Token", refreshedToken);
                attribs.put("Enabled", Boolean.toString(true));
                SetEndpointAttributesRequest saeReq = new SetEndpointAttributesRequest();
                saeReq.setEndpointArn(endpointArn);
                saeReq.setAttributes(attribs);
                this.snsClient.setEndpointAttributes(saeReq);
            }
            return true;
        } catch (NotFoundException e) {
            // The stored ARN is stale, so a new endpoint is created; createEndpoint stores the new
            // ARN in place of the old one.
            return createEndpoint(refreshedToken) != null;
        }
    }

    private void registerWithSns(String refreshedToken) {
        // SNS is skipped when the push feature lacks the region, the pool id or the platform
        // application ARN parts. onHandleIntent still goes on to topic subscription and device
        // registration.
        if (getIdentityPoolId().isEmpty()) {
            Log.d(TAG, "No cognito identity pool, no sns registration");
            return;
        } else if (getPlatformAppArn().isEmpty()) {
            Log.d(TAG, "No platform application arn, no sns registration");
            return;
        } else {
            // The region here is fixed at US_EAST_1, whatever awsRegion the pool id and ARNs are
            // built from.
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(this, getIdentityPoolId(), Regions.US_EAST_1);
            this.snsClient = new AmazonSNSClient(credentialsProvider);
            // Retry until the endpoint is registered
            while (!updateEndpoint(refreshedToken)) {
            }
            // Reached only after updateEndpoint has returned true.
            AnalyticsTracker.trackEvent(this, AnalyticsEvent.acceptedPush);
        }
    }

    private String getStoredEndpointArn() {
        return AppPreferences.getInstance(this).getEndpointArn();
    }

    /**
     * An IOException from subscribe propagates to onHandleIntent, which then skips registerDevice
     * and stopSelf.
     */
    private void subscribeToTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        topics.add("global");
        topics.add(App.get().getCode());
        Iterator it = topics.iterator();
        while (it.hasNext()) {
            pubSub.subscribe(token, "/topics/" + ((String) it.next()), null);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The sender id is the firebase feature's projectNumber attribute. An IOException from
            // getToken ends this run before anything is stored.
            String token = InstanceID.getInstance(this).getToken(App.getFeatureAttributeValue("firebase", "projectNumber"), "GCM", null);
            Log.i(TAG, "GCM Registration Token received");
            // The token is saved before SNS registration, so it is kept even if later steps fail.
            AppPreferences.getInstance(this).setGcmToken(token);
            registerWithSns(token);
            subscribeToTopics(token);
            NotificationHelper.registerDevice(this);
            stopSelf();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void storeEndpointArn(String endpointArn) {
        AppPreferences.getInstance(this).setEndpointArn(endpointArn);
    }

    /**
     * Creates an SNS endpoint for the token under the platform application ARN, subscribes it to
     * the SNS topic when one is configured, stores the resulting ARN and returns it. It returns
     * null when SNS reports NotFound or a general client error.
     */
    private String createEndpoint(String token) {
        NotFoundException nfe;
        String createdArn = null;
        try {
            Log.d(TAG, "Creating platform endpoint with token");
            CreatePlatformEndpointRequest cpe = new CreatePlatformEndpointRequest();
            cpe.setPlatformApplicationArn(getPlatformAppArn());
            cpe.setToken(token);
            CreatePlatformEndpointResult cpeRes = this.snsClient.createPlatformEndpoint(cpe);
            // Subscription happens only for a newly created endpoint; an ARN recovered from the
            // "already exists" error below is not subscribed here.
            if (!getTopicArn().isEmpty()) {
                SubscribeRequest subReq = new SubscribeRequest();
                subReq.setTopicArn(getTopicArn());
                subReq.setProtocol("application");
                subReq.setEndpoint(cpeRes.getEndpointArn());
                this.snsClient.subscribe(subReq);
            }
            createdArn = cpeRes.getEndpointArn();
        } catch (NotFoundException e) {
            nfe = e;
            String message = nfe.getErrorMessage();
            Log.d(TAG, "Exception PlatformApplicationARN: " + getPlatformAppArn());
            Log.d(TAG, "Exception message: " + message);
        } catch (InvalidParameterException nfe2) {
            String message2 = nfe2.getErrorMessage();
            Log.d(TAG, "Exception message: " + message2);
            // An endpoint for this token already exists: reuse its arn
            Pattern p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same token.*");
            Matcher arnMatcher = p.matcher(message2);
            if (arnMatcher.matches()) {
                createdArn = arnMatcher.group(1);
            } else {
                // Any other invalid-parameter error leaves this method. updateEndpoint catches
                // only NotFoundException and onHandleIntent only IOException, so neither stops it.
                throw nfe2;
            }
        } catch (AmazonClientException ace) {
            // This catch runs only for SNS errors other than the two subclasses caught above.
            // createdArn stays null, so the caller sees failure.
            Log.e(TAG, "SNS client could not subscribe!");
        }
        if (createdArn != null) {
            storeEndpointArn(createdArn);
        }
        return createdArn;
    }

    /**
     * Returns "" instead of null when any attribute is missing, which is why callers test the
     * result with isEmpty().
     */
    private String getTopicArn() {
        AppFeature fi = App.getFeature("push");
        String awsRegion = fi.getAttributeValue("awsRegion");
        String awsAccountId = fi.getAttributeValue("awsAccountId");
        String awsAppTopicArn = fi.getAttributeValue("awsSnsTopicArn");
        if (awsRegion == null || awsAccountId == null || awsAppTopicArn == null) {
            return "";
        }
        // Example: region us-east-1, account 123 and topic news give
        // arn:aws:sns:us-east-1:123:news.
        return "arn:aws:sns:" + awsRegion + ":" + awsAccountId + ":" + awsAppTopicArn;
    }

    private String getPlatformAppArn() {
        AppFeature fi = App.getFeature("push");
        String awsRegion = fi.getAttributeValue("awsRegion");
        String awsAccountId = fi.getAttributeValue("awsAccountId");
        String awsAppArn = fi.getAttributeValue("awsSnsAppArn");
        if (awsRegion == null || awsAccountId == null || awsAppArn == null) {
            return "";
        }
        // Example: region us-east-1, account 123 and app name myapp give
        // arn:aws:sns:us-east-1:123:app/GCM/myapp.
        return "arn:aws:sns:" + awsRegion + ":" + awsAccountId + ":app/GCM/" + awsAppArn;
    }

    private String getIdentityPoolId() {
        AppFeature fi = App.getFeature("push");
        String awsRegion = fi.getAttributeValue("awsRegion");
        String awsPoolId = fi.getAttributeValue("awsCognitoPoolId");
        if (awsRegion == null || awsPoolId == null) {
            return "";
        }
        // Example: region us-east-1 and pool id abc give us-east-1:abc, the region-prefixed form
        // that Cognito identity pool ids take.
        return awsRegion + ":" + awsPoolId;
    }
}
