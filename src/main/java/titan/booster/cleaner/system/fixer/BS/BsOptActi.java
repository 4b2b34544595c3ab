/*
 * Reuses RBProActi's timed progress and boost and changes only where it ends. next() runs after
 * the boost, so the stored value marks the end of the run.
 */
package titan.booster.cleaner.system.fixer.BS;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import java.util.Date;

import titan.booster.cleaner.system.fixer.RB.RBProActi;

/**
 * Battery optimizer: ends background processes with the same progress as RBProActi, stores the
 * date and hour under BSAlreadEntry, which BSMain reads, and ends at BSResult.
 */
public class BsOptActi extends RBProActi {
    @Override
    protected Intent next() {
        // commit writes synchronously, so BSResult already sees the new ten-digit year, month, day
        // and 24-hour value.
        getSharedPreferences("titan.booster.cleaner.system.fixer", Context.MODE_PRIVATE).edit()
                .putString("BSAlreadEntry", DateFormat.format("yyyyMMddHH", new Date()).toString()).commit();
        return new Intent(this, BSResult.class);
    }
}
