package titan.booster.cleaner.system.fixer.Antivirus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ScanProgress extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Scan");
    }
}
