package titan.booster.cleaner.system.fixer.wallpaperadviser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperAdviserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Wallpaper adviser");
    }
}
