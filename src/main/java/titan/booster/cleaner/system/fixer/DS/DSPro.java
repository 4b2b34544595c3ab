package titan.booster.cleaner.system.fixer.DS;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DSPro extends AppCompatActivity {
    public static int CountString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Device security");
    }
}
