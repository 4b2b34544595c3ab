package titan.booster.cleaner.system.fixer.BS;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BsOptActi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Battery optimizer");
    }
}
