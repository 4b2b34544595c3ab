package titan.booster.cleaner.system.fixer.CC;

import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;

/**
 * The junk cleaner under the name the Manager tab and the smart screens use.
 */
public class CCjActivity extends JunkCleanActivity {
}
