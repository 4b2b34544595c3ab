package titan.booster.cleaner.system.fixer.fixsystem.pro;

import titan.booster.cleaner.system.fixer.DS.DSPro;

/**
 * The device-security check under the name the Home tab's repair tile uses.
 */
public class MainActivity extends DSPro {
}
