package app.ui;

/**
 * The credit-limit change result: PackageBannerActivity (the "message" and "#package" extras) under
 * the name InstallmentActivity's ResponseListener starts.
 */
public class ServiceDetailActivity extends PackageBannerActivity {
}
