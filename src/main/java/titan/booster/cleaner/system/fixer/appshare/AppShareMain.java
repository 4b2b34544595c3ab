package titan.booster.cleaner.system.fixer.appshare;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppShareMain extends AppCompatActivity {
    public static java.util.List<android.content.pm.PackageInfo> itemList = new java.util.ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Backup and share");
    }
}
