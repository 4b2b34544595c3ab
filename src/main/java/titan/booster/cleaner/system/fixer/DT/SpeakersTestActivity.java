/*
 * Speaker test: plays a bundled beep through the loudspeaker. onCreate builds the MediaPlayer from
 * the raw resource, and a button tap routes audio to the speakerphone in communication mode and
 * starts the player. onStop stops the player and restores normal routing, and onDestroy releases
 * it.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import titan.booster.cleaner.system.fixer.R;

/**
 * <h1>SpeakersTestActivity</h1>
 * <b>Description: </b>This Activity test Speakers with Media Player API
 * @see AppCompatActivity
 */


public class SpeakersTestActivity extends AppCompatActivity implements View.OnClickListener {

    private MediaPlayer mMediaPlayer;
    private boolean isPlayingOnSpeaker = false;

    Button loudSpeakerButton;

    private long mLastClickTime= 0;
    private AudioManager mAudioManager;
    private Button mButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the beep when leaving by the back key; onStop stops it again afterwards.
        mMediaPlayer.stop();

    }

    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId())
        {
            case R.id.btn_loud_speaker_dt:
            {

                // The audio manager is set only here, so until a tap happens it stays null and
                // onStop skips resetting the routing.
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager.setSpeakerphoneOn(true);
                try {
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_test);

        mMediaPlayer=MediaPlayer.create(this,R.raw.beep_timer_sound);
        loudSpeakerButton=findViewById(R.id.btn_loud_speaker_dt);
        loudSpeakerButton.setOnClickListener(this);
    }

    /**
     * Also hands the audio mode and speakerphone back to the device's normal routing.
     */
    @Override
    public void onStop() {
        super.onStop();
        mMediaPlayer.stop();
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(false);
        }
        // The button is disabled here and enabled nowhere, so after the screen returns from the
        // background it stays off until the activity is recreated.
        loudSpeakerButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the player must not be used after this.
        mMediaPlayer.release();
    }
}
