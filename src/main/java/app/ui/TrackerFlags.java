/*
 * Groups five ConfigEntry settings of the service-connection tracker, each keyed by the string
 * given and with a default. Value keeps a value that code in this process can assign and reports
 * it through getSerializedValue.
 */
package app.ui;

import java.io.Serializable;

/** Settings of the service-connection tracker. */
final class TrackerFlags {

    /** A setting whose value can be set in this process. */
    static final class Value extends ConfigEntry {
        /**
         * Volatile so a value set on one thread is seen by readers on other threads without
         * locking.
         */
        volatile Serializable value;

        Value(String key, Serializable defaultValue) {
            super(key, defaultValue);
        }

        @Override
        protected Serializable getSerializedValue() {
            // Returns only the assigned value, which stays null until something sets it; the
            // default passed to the constructor is held by ConfigEntry.
            return value;
        }
    }

    static final class Config {
        /**
         * The constant names and key strings do not line up one to one; code reading a setting
         * goes by the field, so the key is what is looked up.
         */
        static final Value EXCLUDED_SERVICES = new Value("gms:common:stats:connections:ignored_calling_services", "");
        static final Value EXCLUDED_PROCESSES = new Value("gms:common:stats:connections:ignored_calling_processes", "");
        static final Value EXCLUDED_PACKAGES = new Value("gms:common:stats:connections:ignored_target_processes", "");
        static final Value EXCLUDED_COMPONENTS = new Value("gms:common:stats:connections:ignored_target_services", "com.google.android.gms.auth.GetToken");
        static final Value EXPIRATION = new Value("gms:common:stats:connections:time_out_duration", 600000L);
    }
}
