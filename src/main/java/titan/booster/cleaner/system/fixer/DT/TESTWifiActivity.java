/*
 * Runs a manual network check. onCreate inflates the layout, sets the neutral status image and
 * attaches the click listener to the test button. Each tap vibrates for 150 ms and then calls
 * checkNetworkConnection. That check shows a toast and swaps the image for Wi-Fi, mobile data or
 * no connection.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

public class TESTWifiActivity extends AppCompatActivity {
    Button testWifiButton;

    ImageView statusImage;
    /**
     * Static, so the values outlive the activity and are shared by every instance; only
     * checkNetworkConnection writes them.
     */
    private static boolean wifiConnected = false; //wifi mode is on
    private static boolean mobileConnected = false; // mobile data mode is truned on

    /**
     * Asks ConnectivityManager for the active network. A null or unconnected network gives the red
     * image and the "both_no" text. A connected network of another type, such as ethernet, sets
     * both flags false and leaves the toast and image unchanged.
     */
    private void checkNetworkConnection(){


        ConnectivityManager conMan = (ConnectivityManager)	getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMan.getActiveNetworkInfo();

        if(activeNetwork != null && activeNetwork.isConnected()){
            wifiConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            mobileConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            if(wifiConnected){
                Toast.makeText(this,getResources().getString(R.string.wifi_is_working),Toast.LENGTH_SHORT).show();
                statusImage.setImageResource(R.mipmap.wifi_ds_png);
            }else if (mobileConnected){
                Toast.makeText(this,getResources().getString(R.string.mobile_data_connection),Toast.LENGTH_SHORT).show();
                statusImage.setImageResource(R.mipmap.mobile_network_png);
            }
        }else{
            Toast.makeText(this,getResources().getString(R.string.both_no),Toast.LENGTH_SHORT).show();
            statusImage.setImageResource(R.mipmap.internet_circle_red_png);
        }
    }



    /**
     * Needs testWifiButton to be assigned first, which is why onCreate calls this only after
     * findViewById.
     */
    public void addListenerOnTestWifiButton() {
        testWifiButton.setOnClickListener(new WifiTestClickListener());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testwifi);

        statusImage=findViewById(R.id.imbv_wifi_mob_dt);
        statusImage.setImageResource(R.mipmap.internet_circle_png);

        testWifiButton = findViewById(R.id.btn_test_wifi_dt);

        addListenerOnTestWifiButton();

        AnimationUtils.loadAnimation(this, R.anim.fade_anim);


    }


    /**
     * Non-static inner class, so onClick can reach the activity's getSystemService and its private
     * checkNetworkConnection.
     */
    class WifiTestClickListener
            implements View.OnClickListener {
        WifiTestClickListener() {}

        @Override
        public void onClick(View view) {

            ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150L);
            checkNetworkConnection();

        }


        }
    }
