package titan.booster.cleaner.system.fixer.CC;

import titan.booster.cleaner.system.fixer.ui.JunkCleanActivity;

/**
 * The junk cleaner under the name the Home tab uses below KitKat.
 */
public class CCActivity extends JunkCleanActivity {
}
