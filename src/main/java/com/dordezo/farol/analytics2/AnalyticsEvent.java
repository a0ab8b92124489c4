/*
 * Defines the analytics actions the tracker can send. Each constant overrides toString to return a
 * snake_case wire name. AnalyticsTracker compares incoming event strings against these names to
 * decide when to store or attach start flags.
 */
package com.dordezo.farol.analytics2;

public enum AnalyticsEvent {
    /**
     * The server response to this event is stored under the "app" preference, which appFinish
     * later sends back.
     */
    appStart {
        @Override
        public String toString() {
            return "app_start";
        }
    },

    /**
     * Sent with the stored "app" preference as its "start" parameter, pairing it with the
     * preceding appStart.
     */
    appFinish {
        @Override
        public String toString() {
            return "app_finish";
        }
    },

    login {
        @Override
        public String toString() {
            return "login";
        }
    },

    acceptedLocation {
        @Override
        public String toString() {
            return "accepted_location";
        }
    },

    acceptedPush {
        @Override
        public String toString() {
            return "accepted_push";
        }
    },

    feature {
        @Override
        public String toString() {
            return "feature";
        }
    },

    /**
     * Its response is stored under the "entity" preference and returned with entityFinish as
     * "start".
     */
    entityStart {
        @Override
        public String toString() {
            return "entity_start";
        }
    },

    entityFinish {
        @Override
        public String toString() {
            return "entity_finish";
        }
    },

    share {
        @Override
        public String toString() {
            return "share";
        }
    },

    checkIn {
        @Override
        public String toString() {
            return "check_in";
        }
    },

    checkOut {
        @Override
        public String toString() {
            return "check_out";
        }
    },

    registration {
        @Override
        public String toString() {
            return "registration";
        }
    }
}
