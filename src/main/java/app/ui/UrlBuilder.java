/*
 * Holds a ZipModel, and gives the base address of the planning server's images from the stored
 * settings or, failing that, a default built on the server host.
 */
package app.ui;

/** Unzip job over one zip model. */
public final class UrlBuilder {
    public ZipModel zipModel;

    public UrlBuilder(ZipModel zipModel) {
        this.zipModel = zipModel;
    }

    /** Base of the planning server's images: the settings' sdfBaseUrl, else the default on the server host. */
    public static String getImageUrl(android.content.Context context) {
        PreferenceStore store = PreferenceStore.getInstance();
        // Settings are loaded on first use only, so this call may read storage.
        if (store.settings == null) {
            store.loadSettings(context);
        }
        return store.settings.sdfBaseUrl != null ? store.settings.sdfBaseUrl : TouchHandler.UrlHelper.getBaseUrl(false) + "/img/";
    }
}
