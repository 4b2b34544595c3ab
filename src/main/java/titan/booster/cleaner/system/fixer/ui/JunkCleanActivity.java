package titan.booster.cleaner.system.fixer.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class JunkCleanActivity extends AppCompatActivity {
    public static String jnkString = "0 B";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Junk cleaner");
    }
}
