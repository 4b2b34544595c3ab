/*
 * One button builds a mailto intent to AppInfoHelper.ourEmail, with a fixed subject and the typed
 * text as the body, and lets the user pick a mail app.
 */
package titan.booster.cleaner.system.fixer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;
import titan.booster.cleaner.system.fixer.saleactivityes.AppInfoHelper;

/**
 * Support: the typed message is sent by e-mail to the app's support address.
 */
public class SupportActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        final EditText message = findViewById(R.id.et_message_support);
        findViewById(R.id.btn_send_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the choice to apps that handle e-mail.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppInfoHelper.ourEmail, null));
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.support));
                // Empty text is sent as an empty body; nothing checks it.
                email.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                // createChooser shows the picker every time, even when a default mail app is set.
                startActivity(Intent.createChooser(email, getString(R.string.send_email)));
            }
        });
    }
}
