/*
 * Shows the wallpaper advice layout; its one button opens the system picker.
 */
package titan.booster.cleaner.system.fixer.wallpaperadviser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * Advice on battery-friendly wallpaper, with a button to the system wallpaper picker.
 */
public class WallpaperAdviserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_adviser);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping ACTION_SET_WALLPAPER in a chooser titled with the set_wallpaper string
                // lets the user pick any app that handles it every time, instead of a stored
                // default.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), getString(R.string.set_wallpaper)));
            }
        });
    }
}
