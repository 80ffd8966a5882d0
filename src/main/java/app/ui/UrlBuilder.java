package app.ui;

/** Unzip job over one zip model. */
public final class UrlBuilder {
    public ZipModel zipModel;

    public UrlBuilder(ZipModel zipModel) {
        this.zipModel = zipModel;
    }
}
