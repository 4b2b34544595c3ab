package titan.booster.cleaner.system.fixer.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MemoryCleanActivity extends AppCompatActivity {
    public void onClickClear() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Task manager");
    }
}
