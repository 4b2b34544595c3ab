/*
 * Runs one record-then-play cycle per button press. record() sets up a MediaRecorder writing to a
 * cache file and posts stopAndPlay after RECORD_MS. That runnable stops and releases the recorder
 * and calls play(), which plays the same file and re-enables the button when playback completes.
 * The button stays disabled from the start of recording until playback ends or fails, so only one
 * cycle runs at a time.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import titan.booster.cleaner.system.fixer.R;

/**
 * Microphone test: records a few seconds, then plays them back.
 */
public class MicrophoneTestActivity extends AppCompatActivity {
    private static final int RECORD_MS = 3000;
    private final Handler handler = new Handler();
    private MediaRecorder recorder;
    private MediaPlayer player;
    private TextView stateText;
    private Button recordButton;
    /**
     * One fixed cache file, overwritten by every recording.
     */
    private File recording;

    private final Runnable stopAndPlay = new Runnable() {
        @Override
        public void run() {
            // Releasing and nulling here keeps onDestroy from releasing this recorder a second
            // time.
            recorder.stop();
            recorder.release();
            recorder = null;
            play();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microphone_test);
        stateText = findViewById(R.id.tx_state_mic);
        recordButton = findViewById(R.id.btn_record_mic);
        recording = new File(getCacheDir(), "mic_test.3gp");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    private void record() {
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and output file, all
        // before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recording.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            stateText.setText(R.string.mic_failed);
            // On failure the button stays enabled, so the user can try again.
            return;
        }
        recorder.start();
        recordButton.setEnabled(false);
        stateText.setText(R.string.mic_recording);
        // After 3000 ms recording stops and playback of the same file starts.
        handler.postDelayed(stopAndPlay, RECORD_MS);
    }

    private void play() {
        player = new MediaPlayer();
        try {
            player.setDataSource(recording.getPath());
            player.prepare();
        } catch (IOException e) {
            stateText.setText(R.string.mic_failed);
            recordButton.setEnabled(true);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stateText.setText(R.string.mic_done);
                recordButton.setEnabled(true);
            }
        });
        player.start();
        stateText.setText(R.string.mic_playing);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending stop so it cannot run on a released recorder after the screen closes.
        handler.removeCallbacks(stopAndPlay);
        if (recorder != null) {
            recorder.release();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
