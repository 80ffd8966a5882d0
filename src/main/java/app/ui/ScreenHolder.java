package app.ui;

/** The profile screen a promo was picked on; its action is handled there (PromoActionHandler). */
final class ScreenHolder {
    final AnimHost activity;

    ScreenHolder(AnimHost activity) {
        this.activity = activity;
    }
}
