package titan.booster.cleaner.system.fixer.Rbwidget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RBWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Quick boost");
    }
}
