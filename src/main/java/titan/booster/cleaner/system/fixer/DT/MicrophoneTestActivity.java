package titan.booster.cleaner.system.fixer.DT;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MicrophoneTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Microphone test");
    }
}
