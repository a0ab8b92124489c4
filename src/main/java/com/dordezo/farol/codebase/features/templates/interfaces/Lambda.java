/*
 * Groups four single-method interfaces usable as lambda targets: two take no arguments, one a
 * String, one an Object.
 */
package com.dordezo.farol.codebase.features.templates.interfaces;

/**
 * Type defs.
 */

public interface Lambda {

    interface Callback {
        void run();
    }

    interface Error {
        void method(String error);
    }

    interface Execute {
        void exec(Object arg);
    }

    interface Success {
        void method();
    }
}
