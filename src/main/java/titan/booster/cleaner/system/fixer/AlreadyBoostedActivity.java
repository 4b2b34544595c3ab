package titan.booster.cleaner.system.fixer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AlreadyBoostedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Already optimized");
    }
}
