package com.amazonaws.services.sns;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the AWS Android SDK's SNS client (com.amazonaws:aws-android-sdk-sns), which is not
 * served. No AWS host is reached: platform endpoints and subscriptions are kept in memory for the
 * life of the process, as SNS keeps them, so the app's registration path runs against them.
 */
public class AmazonSNSClient {
    private static final Map<String, Map<String, String>> endpoints = new HashMap<>();
    private static final Map<String, String> subscriptions = new HashMap<>();

    /**
     * The credentials are ignored; the SDK signs each request with them.
     */
    public AmazonSNSClient(AWSCredentialsProvider credentialsProvider) {
    }

    /**
     * As SNS does, a second call with a token already registered for the application answers the
     * endpoint made first.
     */
    public CreatePlatformEndpointResult createPlatformEndpoint(CreatePlatformEndpointRequest request) {
        synchronized (endpoints) {
            for (Map.Entry<String, Map<String, String>> entry : endpoints.entrySet()) {
                if (entry.getKey().startsWith(endpointPrefix(request.getPlatformApplicationArn()))
                        && request.getToken().equals(entry.getValue().get("Token"))) {
                    return new CreatePlatformEndpointResult().withEndpointArn(entry.getKey());
                }
            }
            String endpointArn = endpointPrefix(request.getPlatformApplicationArn()) + UUID.randomUUID();
            Map<String, String> attributes = new HashMap<>();
            // Only Token and Enabled are kept; SNS also stores the request's CustomUserData and
            // attributes.
            attributes.put("Token", request.getToken());
            attributes.put("Enabled", "true");
            endpoints.put(endpointArn, attributes);
            return new CreatePlatformEndpointResult().withEndpointArn(endpointArn);
        }
    }

    public GetEndpointAttributesResult getEndpointAttributes(GetEndpointAttributesRequest request) {
        synchronized (endpoints) {
            Map<String, String> attributes = endpoints.get(request.getEndpointArn());
            if (attributes == null) {
                throw new NotFoundException("Endpoint does not exist");
            }
            return new GetEndpointAttributesResult().withAttributes(new HashMap<>(attributes));
        }
    }

    public void setEndpointAttributes(SetEndpointAttributesRequest request) {
        synchronized (endpoints) {
            Map<String, String> attributes = endpoints.get(request.getEndpointArn());
            if (attributes == null) {
                throw new NotFoundException("Endpoint does not exist");
            }
            // Any attribute name is accepted here, where SNS rejects names it does not define.
            attributes.putAll(request.getAttributes());
        }
    }

    public SubscribeResult subscribe(SubscribeRequest request) {
        // The topic is never checked; SNS throws NotFoundException for a topic that does not
        // exist.
        String subscriptionArn = request.getTopicArn() + ":" + UUID.randomUUID();
        synchronized (subscriptions) {
            subscriptions.put(subscriptionArn, request.getProtocol() + " " + request.getEndpoint());
        }
        return new SubscribeResult().withSubscriptionArn(subscriptionArn);
    }

    private static String endpointPrefix(String platformApplicationArn) {
        return platformApplicationArn.replace(":app/", ":endpoint/") + "/";
    }
}
