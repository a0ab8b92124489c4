package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.GraphResponse.
 */
public class GraphResponse {
}
