package titan.booster.cleaner.system.fixer.tutorial;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Tutorial");
    }
}
