package app.ui;

/** Measurement component held by MeasurementContext. */
public class AnalyticsService {
}
