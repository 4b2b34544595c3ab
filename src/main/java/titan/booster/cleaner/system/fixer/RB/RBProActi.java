package titan.booster.cleaner.system.fixer.RB;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RBProActi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("RAM boost");
    }
}
