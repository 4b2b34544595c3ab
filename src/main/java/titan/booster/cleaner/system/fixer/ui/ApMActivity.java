package titan.booster.cleaner.system.fixer.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ApMActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("App manager");
    }
}
