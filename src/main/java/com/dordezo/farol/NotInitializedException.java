package com.dordezo.farol;

/**
 * The constructor is package-private, so only classes in com.dordezo.farol can throw this.
 */
public class NotInitializedException extends RuntimeException {
    NotInitializedException() {
        super("Before using FarolSDK Event you need to initialize it using FarolSDK.get().initialize()");
    }
}
