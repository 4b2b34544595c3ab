package titan.booster.cleaner.system.fixer.dinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Device info");
    }
}
