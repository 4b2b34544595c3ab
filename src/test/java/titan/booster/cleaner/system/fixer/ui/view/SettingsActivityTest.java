/*
 * Robolectric tests of the auto clean and auto scan ticks on SettingsActivity. For a user without
 * a purchase, a tick is undone, a dialog offers PurchaseActivity and nothing is saved. Once a
 * purchase flag is saved, ticks are saved and still show after the cached user is dropped and the
 * screen is built again.
 */
package titan.booster.cleaner.system.fixer.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.app.App;
import titan.booster.cleaner.system.fixer.saleactivityes.PurchaseActivity;
import titan.booster.cleaner.system.fixer.tutorial.TutorialActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        Device.fresh();
    }

    @Test
    public void aNonSubscribersTickIsUndoneAndTheBuyDialogOpens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox clean = settings.findViewById(R.id.cbAutoClean);
        // Without a purchase, the tick is reverted at once and the buy dialog opens.
        clean.performClick();
        assertFalse(clean.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's get-pro button starts PurchaseActivity from the settings screen.
        dialog.findViewById(R.id.btnGetPro_titan).performClick();
        Intent buy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());

        CheckBox scan = settings.findViewById(R.id.cbAutoScan);
        scan.performClick();
        assertFalse(scan.isChecked());
        // The scan tick is reverted in the same way, and the saved value stays false.
        assertFalse(App.getCurrentUser().getAutoScan());
    }

    @Test
    public void aSubscribersTicksAreSavedAndSurviveARestart() {
        // The purchase flag is saved before the screen is built, so the screen built next sees a
        // user who has a purchase.
        App.getCurrentUser().setStartBuy(true);
        App.getCurrentUser().save();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.cbAutoClean)).performClick();
        ((CheckBox) settings.findViewById(R.id.cbAutoScan)).performClick();
        ShadowLooper.idleMainLooper();

        // Dropping the cached user makes the next getCurrentUser return what was saved, so this
        // checks storage and not memory.
        App.setCurrentUser(null);
        assertTrue(App.getCurrentUser().getAutoClean());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cbAutoClean)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbAutoScan)).isChecked());

        // The tutorial row opens TutorialActivity.
        again.findViewById(R.id.llShowTutorial).performClick();
        assertEquals(TutorialActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
