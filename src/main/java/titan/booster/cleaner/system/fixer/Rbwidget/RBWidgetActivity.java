package titan.booster.cleaner.system.fixer.Rbwidget;

import titan.booster.cleaner.system.fixer.RB.RBProActi;

/**
 * The quick-boost shortcut's target: the same boost as RBProActi, ending at the boost result.
 */
public class RBWidgetActivity extends RBProActi {
}
