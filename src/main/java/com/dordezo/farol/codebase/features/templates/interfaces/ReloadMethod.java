/*
 * A reload action that is given one callback for success and one carrying an error message.
 */
package com.dordezo.farol.codebase.features.templates.interfaces;

public interface ReloadMethod {
    void run(Success success, Error error);

    interface Error {
        void run(String error);
    }

    interface Success {
        void run();
    }
}
