package app.ui;

/**
 * The credit-limit change form under the name the profile sections open it by.
 */
public class ChoiceDialog extends PeriodLimitActivity {
}
