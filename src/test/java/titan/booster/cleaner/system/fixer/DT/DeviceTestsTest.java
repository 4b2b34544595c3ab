/*
 * Exercises the device-test screens under Robolectric: the hub's buttons, the colour and black
 * screens, touch drawing, the speaker, vibration, connectivity and microphone checks. Each test
 * builds its activity through setup(), drives it by clicks or injected events, then reads the
 * result from Robolectric shadows: started intents, toasts, shadow media players and recorders,
 * the vibrator, or pixels drawn into a bitmap. Device.fresh runs before every test to clear static
 * state an earlier test left behind. Each click comes after a two-second main-looper idle, so the
 * debounce from the click before it has lapsed.
 */
package titan.booster.cleaner.system.fixer.DT;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import titan.booster.cleaner.system.fixer.DT.touch.TouchMainActivity;
import titan.booster.cleaner.system.fixer.Device;
import titan.booster.cleaner.system.fixer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTestsTest {
    /**
     * The application context, used only to fetch system services and strings whose shadows the
     * activities share.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.fresh();
    }

    /**
     * Returns the class name when the started intent names a component, or its action when it is
     * implicit, such as a permission request. getNextStartedActivity removes the intent it
     * returns, so each call sees only what its own click started. A click that starts nothing
     * gives null, and this then throws a NullPointerException.
     */
    private static String clickOpens(android.app.Activity activity, int id) {
        // Runs the tasks due in the next two seconds first, which lets the debounce left by the
        // previous click re-enable clicks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void eachButtonOpensItsTestAndTheMicrophoneAsksFirst() {
        DTMain hub = Robolectric.buildActivity(DTMain.class).setup().get();
        assertEquals(TESTWifiActivity.class.getName(), clickOpens(hub, R.id.btn_test_wifi_dtt));
        assertEquals(RGBTestActivity.class.getName(), clickOpens(hub, R.id.btn_rgb_test_dt));
        assertEquals(SpeakersTestActivity.class.getName(), clickOpens(hub, R.id.btn_speakers_test_dt));
        assertEquals(BlackScreenTestActivity.class.getName(), clickOpens(hub, R.id.btn_black_test_dt));
        assertEquals(TouchMainActivity.class.getName(), clickOpens(hub, R.id.btn_touch_dt));
        assertEquals(VibraTestActivity.class.getName(), clickOpens(hub, R.id.btn_vibration_dt));
        // RECORD_AUDIO is not granted yet, so the microphone button starts the system permission
        // request instead of the test screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", clickOpens(hub, R.id.btn_test_mic_dt));
        // Once the permission is granted through the application shadow, the same button opens the
        // microphone test directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(MicrophoneTestActivity.class.getName(), clickOpens(hub, R.id.btn_test_mic_dt));
    }

    @Test
    public void rgbShowsEachColour() {
        RGBTestActivity rgb = Robolectric.buildActivity(RGBTestActivity.class).setup().get();
        View frame = rgb.findViewById(R.id.frame_lyout_rgb_dt);
        // The colour frame stays hidden until a colour is chosen.
        assertEquals(View.GONE, frame.getVisibility());
        // buttons and colours are parallel: the button at index i must fill the frame with the
        // colour at index i.
        int[] buttons = {R.id.RED, R.id.GREEN, R.id.BLUE};
        int[] colours = {R.color.red_color, R.color.green_color, R.color.blue_color};
        for (int i = 0; i < buttons.length; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            rgb.findViewById(buttons[i]).performClick();
            assertEquals(View.VISIBLE, frame.getVisibility());
            // The cast assumes the frame's background is a plain colour drawable; any other
            // drawable fails the test with a ClassCastException.
            assertEquals(rgb.getResources().getColor(colours[i]), ((ColorDrawable) frame.getBackground()).getColor());
        }
    }

    /**
     * Draws the view tree into a bitmap of the view's current size, so the view must already be
     * laid out; a zero width or height makes createBitmap throw. The pixels only reflect real
     * drawing in native graphics mode.
     */
    private static Bitmap shot(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blackScreenIsBlackWithNoActionBar() {
        BlackScreenTestActivity black = Robolectric.buildActivity(BlackScreenTestActivity.class).setup().get();
        View root = black.getWindow().getDecorView();
        // Only the centre pixel is checked.
        assertEquals(Color.BLACK, shot(root).getPixel(root.getWidth() / 2, root.getHeight() / 2));
        assertNull(black.getSupportActionBar());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchTestDrawsWhereTheFingerGoes() {
        TouchMainActivity touch = Robolectric.buildActivity(TouchMainActivity.class).setup().get();
        View root = touch.getWindow().getDecorView();
        // Example: on a 320-pixel-wide window x is 160, so the stroke runs from 80 to 240 along
        // row y and must cover (x, y).
        int x = root.getWidth() / 2;
        int y = root.getHeight() * 3 / 4;
        // Read before any touch, so the check 40 pixels above the stroke compares against the real
        // untouched background.
        int untouched = shot(root).getPixel(x, y);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, and the move comes 20 ms later, making one
        // continuous gesture from x/2 to 1.5x.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x / 2f, y, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x * 1.5f, y, 0));
        Bitmap drawn = shot(root);
        assertEquals(touch.getResources().getColor(R.color.colorAccent), drawn.getPixel(x, y));
        // A point 40 pixels above the stroke must be unchanged, which shows the drawing stays near
        // the finger's path.
        assertEquals(untouched, drawn.getPixel(x, y - 40));
    }

    @Test
    public void speakerTestPlaysTheBeepHandsBackTheAudioOnLeavingAndVibrationVibrates() {
        // Gives every data source a 500 ms duration and no preparation delay; without registered
        // media info the shadow player rejects the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<SpeakersTestActivity> controller = Robolectric.buildActivity(SpeakersTestActivity.class).setup();
        SpeakersTestActivity speakers = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        speakers.findViewById(R.id.btn_loud_speaker_dt).performClick();
        // Reads the private player field by reflection, so renaming mMediaPlayer in the activity
        // breaks this test.
        MediaPlayer player = (MediaPlayer) org.robolectric.util.ReflectionHelpers.getField(speakers, "mMediaPlayer");
        assertTrue(player.isPlaying());
        // Running the full teardown is what must restore the audio state: normal mode,
        // speakerphone off, and the player released into END.
        controller.pause().stop().destroy();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Only setup is needed, because the vibration starts when the screen opens; the test
        // expects it to last 5000 ms.
        Robolectric.buildActivity(VibraTestActivity.class).setup();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(5000L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void wifiTestReportsWifiMobileDataOrNone() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TESTWifiActivity wifi = Robolectric.buildActivity(TESTWifiActivity.class).setup().get();
        ImageView status = wifi.findViewById(R.id.imbv_wifi_mob_dt);
        // types, texts and icons are parallel arrays; -1 stands for no active network, which is
        // set as null below.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1};
        int[] texts = {R.string.wifi_is_working, R.string.mobile_data_connection, R.string.both_no};
        int[] icons = {R.mipmap.wifi_ds_png, R.mipmap.mobile_network_png, R.mipmap.internet_circle_red_png};
        for (int i = 0; i < types.length; i++) {
            // Replaces the active network before each click, so the activity reads the new state
            // when the button is pressed.
            shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            wifi.findViewById(R.id.btn_test_wifi_dt).performClick();
            assertEquals(app.getString(texts[i]), ShadowToast.getTextOfLatestToast());
            // getCreatedFromResId tells which mipmap the status image came from, so the bitmaps
            // themselves need not be compared.
            assertEquals(icons[i], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void microphoneTestRecordsThenPlaysBack() {
        MicrophoneTestActivity mic = Robolectric.buildActivity(MicrophoneTestActivity.class).setup().get();
        // The test expects the recording to sit in the cache directory under this name.
        File recording = new File(mic.getCacheDir(), "mic_test.3gp");
        // Registers a 3000 ms clip for that path, so the shadow player can prepare playback of the
        // recording.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        mic.findViewById(R.id.btn_record_mic).performClick();
        // Also read through reflection, which ties the test to the field name recorder.
        MediaRecorder recorder = (MediaRecorder) org.robolectric.util.ReflectionHelpers.getField(mic, "recorder");
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        assertEquals(recording.getPath(), shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(mic.getString(R.string.mic_recording), ((TextView) mic.findViewById(R.id.tx_state_mic)).getText().toString());

        // Within three seconds of main-looper time the recording must have stopped and playback
        // begun.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(mic.getString(R.string.mic_playing), ((TextView) mic.findViewById(R.id.tx_state_mic)).getText().toString());
        // Four more seconds are enough for the 3000 ms clip to finish, after which the label must
        // show the done state.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(mic.getString(R.string.mic_done), ((TextView) mic.findViewById(R.id.tx_state_mic)).getText().toString());
    }
}
