package titan.booster.cleaner.system.fixer.CD;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CDMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("CPU cooler");
    }
}
