package app.ui;

/**
 * The bonus section's screen (href #bonstri): the section shown like any profile section.
 */
public class BonusActivity extends ProfileDetailActivity {
}
