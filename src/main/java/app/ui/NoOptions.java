/*
 * An ApiOptions value that carries no settings. DEFAULT is the shared instance built once when the
 * class loads.
 */
package app.ui;

public final class NoOptions implements Api.ApiOptions {
    public static final NoOptions DEFAULT;
    private String accountName;
    private boolean allowRetry;
    private boolean verbose;
    private String endpoint;
    private boolean forceRefresh;
    private boolean logging;

    static {
        new OptionsMarker();
        DEFAULT = new NoOptions();
    }

    NoOptions() {
        // Delegates to the byte constructor, which sets nothing; the assignments after it only
        // restate the fields' default false and null values.
        this((byte) 0);
        this.allowRetry = false;
        this.verbose = false;
        this.accountName = null;
        this.forceRefresh = false;
        this.logging = false;
        this.endpoint = null;
    }

    private NoOptions(byte b) {
    }

    public static final class OptionsMarker {
    }
}
