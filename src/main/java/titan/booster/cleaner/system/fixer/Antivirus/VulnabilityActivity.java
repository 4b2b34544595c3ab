/*
 * Shows a list of up to thirteen entries, each made of a layout, a matching card and a defend
 * button, and remembers which ones the user has dismissed in the "myPref" shared preferences.
 * onCreate binds every view and turns on extra entries for older Android releases. It then hides
 * any entry whose "defendN" key is already stored, so saved dismissals win over the version rules.
 * Each defend button writes its key, hides its layout and card, and asks checkBtnOk whether
 * anything is left; once nothing is, the OK image and text appear, and tapping the image closes
 * the screen.
 */
package titan.booster.cleaner.system.fixer.Antivirus;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import titan.booster.cleaner.system.fixer.R;

public class VulnabilityActivity extends AppCompatActivity {

    /**
     * Cards pair by number with the layouts below, and dismissing entry N hides both layoutN and
     * cardN. Adding an entry means keeping a card, a layout, a button, a "defendN" key and a
     * clause in checkBtnOk in step.
     */
    CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight, cardNine, cardTen, cardEleven, cardTwelve, cardThirteen;
    ImageView okImage;
    TextView okText;
    /**
     * Each defendButtonN dismisses entry N, and its listener is the only place in this class that
     * writes key "defendN".
     */
    Button defendButton1, defendButton2,  defendButton3, defendButton4, defendButton5, defendButton6, defendButton7, defendButton8, defendButton9, defendButton10, defendButton11, defendButton12, defendButton13;
    /**
     * One editor, created in onCreate before any listener can fire, is shared by all thirteen
     * click listeners. Each listener calls apply after its own puts, so no write is left pending
     * from one click to the next.
     */
    SharedPreferences.Editor prefsEditor;
    LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven, layoutEight, layoutNine, layoutTen, layoutEleven, layoutTwelve, layoutThirteen;
    /**
     * Names the preference file that start-up reads and the buttons write. Renaming it makes every
     * earlier dismissal look unrecorded, so all entries would reappear.
     */
    String prefName = "myPref";

    // The computed value is never used.
    private void touchTime(long time) {
        long x = time % 2L;
    }

    // Shows the OK button and text once every vulnability entry has been hidden.
    private void checkBtnOk() {
        // All thirteen layouts must be GONE; a single VISIBLE or INVISIBLE layout leaves the OK
        // views untouched. Example: after twelve dismissals with layoutTen still visible the test
        // fails, and the thirteenth click passes it. Nothing here hides the OK views again, so
        // once shown they stay shown for the life of the activity.
        if (layoutOne.getVisibility() == View.GONE &&  layoutTwo.getVisibility() == View.GONE && layoutThree.getVisibility() == View.GONE && layoutFour.getVisibility() == View.GONE &&
                layoutFive.getVisibility() == View.GONE && layoutSix.getVisibility() == View.GONE && layoutSeven.getVisibility() == View.GONE && layoutEight.getVisibility() == View.GONE &&
                layoutNine.getVisibility() == View.GONE && layoutTen.getVisibility() == View.GONE && layoutEleven.getVisibility() == View.GONE && layoutTwelve.getVisibility() == View.GONE &&
                layoutThirteen.getVisibility() == View.GONE) {
            okImage.setVisibility(View.VISIBLE);
            okText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vulnability);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Wraps the action bar's current title so that one white ForegroundColorSpan, running from
        // index 0 to the full length, colors every character. The spanned copy is then set back as
        // the title.
        Spannable text = new SpannableString(getSupportActionBar().getTitle());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(text);


        // Tints the back-arrow drawable with the white color resource using SRC_ATOP, which keeps
        // the arrow's shape but replaces its color, before installing it as the up indicator.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_foreground);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);



        touchTime(System.currentTimeMillis());



        // Opens the private preference file once. pref is read below for stored dismissals, and
        // its editor is kept in the field for the click listeners.
        SharedPreferences pref = getSharedPreferences(prefName,MODE_PRIVATE);
        prefsEditor = pref.edit();

        // okImage and okText must be bound before the final checkBtnOk call and before any click
        // can reach them.
        okImage = findViewById(R.id.btn_ok);
        okText = findViewById(R.id.txt_ok);

        layoutOne = findViewById(R.id.one);
        layoutTwo = findViewById(R.id.two);
        layoutThree = findViewById(R.id.three);
        layoutFour = findViewById(R.id.four);
        layoutFive = findViewById(R.id.five);
        layoutSix = findViewById(R.id.six);
        layoutSeven = findViewById(R.id.seven);
        layoutEight = findViewById(R.id.eight);
        layoutNine = findViewById(R.id.nine);
        layoutTen = findViewById(R.id.ten);
        layoutEleven = findViewById(R.id.eleven);
        layoutTwelve = findViewById(R.id.twelve);
        layoutThirteen = findViewById(R.id.thirteen);

        cardOne = findViewById(R.id.cardOne);
        cardTwo = findViewById(R.id.cardTwo);
        cardThree = findViewById(R.id.cardThree);
        cardFour = findViewById(R.id.cardFour);
        cardFive = findViewById(R.id.cardFive);
        cardSix = findViewById(R.id.cardSix);
        cardSeven = findViewById(R.id.cardSeven);
        cardEight = findViewById(R.id.cardEight);
        cardNine = findViewById(R.id.cardNine);
        cardTen = findViewById(R.id.cardTen);
        cardEleven = findViewById(R.id.cardEleven);
        cardTwelve = findViewById(R.id.cardTwelve);
        cardThirteen = findViewById(R.id.cardThirteen);

        // One animation instance is loaded once and shared by all thirteen defend buttons.
        // Declaring it final lets the anonymous listeners capture it.
        final Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hide );

        defendButton1 = findViewById(R.id.defend1);
        defendButton2 = findViewById(R.id.defend2);
        defendButton3 = findViewById(R.id.defend3);
        defendButton4 = findViewById(R.id.defend4);
        defendButton5 = findViewById(R.id.defend5);
        defendButton6 = findViewById(R.id.defend6);
        defendButton7 = findViewById(R.id.defend7);
        defendButton8 = findViewById(R.id.defend8);
        defendButton9 = findViewById(R.id.defend9);
        defendButton10 = findViewById(R.id.defend10);
        defendButton11 = findViewById(R.id.defend11);
        defendButton12 = findViewById(R.id.defend12);
        defendButton13 = findViewById(R.id.defend13);

        // Older Android versions show additional entries.
        if(android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Nested thresholds apply here. API 21 and below shows layoutEight, API 19 and below
            // adds layoutSeven, and API 16 and below adds layoutOne and layoutThree through
            // layoutSix. Example: an API 19 device gets Eight and Seven from this block but not
            // One or Three to Six. Only layouts change here, never cards. On newer releases these
            // layouts keep whatever visibility the layout file gives them, and layouts Two and
            // Nine to Thirteen are not touched here at all.
            layoutEight.setVisibility(View.VISIBLE);
            if(android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                layoutSeven.setVisibility(View.VISIBLE);
                if(android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutOne.setVisibility(View.VISIBLE);
                    layoutThree.setVisibility(View.VISIBLE);
                    layoutFour.setVisibility(View.VISIBLE);
                    layoutFive.setVisibility(View.VISIBLE);
                    layoutSix.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only whether a key exists matters. A null default means "never dismissed", and any stored
        // string, whatever its content, counts as dismissed.
        String nameDef1 = pref.getString("defend1", null);
        String nameDef2 = pref.getString("defend2", null);
        String nameDef3 = pref.getString("defend3", null);
        String nameDef4 = pref.getString("defend4", null);
        String nameDef5 = pref.getString("defend5", null);
        String nameDef6 = pref.getString("defend6", null);
        String nameDef7 = pref.getString("defend7", null);
        String nameDef8 = pref.getString("defend8", null);
        String nameDef9 = pref.getString("defend9", null);
        String nameDef10 = pref.getString("defend10", null);
        String nameDef11 = pref.getString("defend11", null);
        String nameDef12 = pref.getString("defend12", null);
        String nameDef13 = pref.getString("defend13", null);

        // Runs after the version block on purpose. A stored dismissal hides the layout and its
        // card even when the version block has just made that layout visible, so a dismissed entry
        // does not come back on older devices.
        if(nameDef1 != null) {
            layoutOne.setVisibility(View.GONE);
            cardOne.setVisibility(View.GONE);
        }

        if(nameDef2 != null) {
            layoutTwo.setVisibility(View.GONE);
            cardTwo.setVisibility(View.GONE);
        }

        if(nameDef3 != null) {
            layoutThree.setVisibility(View.GONE);
            cardThree.setVisibility(View.GONE);
        }

        if(nameDef4 != null) {
            layoutFour.setVisibility(View.GONE);
            cardFour.setVisibility(View.GONE);
        }

        if(nameDef5 != null) {
            layoutFive.setVisibility(View.GONE);
            cardFive.setVisibility(View.GONE);
        }

        if(nameDef6 != null) {
            layoutSix.setVisibility(View.GONE);
            cardSix.setVisibility(View.GONE);
        }

        if(nameDef7 != null) {
            layoutSeven.setVisibility(View.GONE);
            cardSeven.setVisibility(View.GONE);
        }

        if(nameDef8 != null) {
            layoutEight.setVisibility(View.GONE);
            cardEight.setVisibility(View.GONE);
        }

        if(nameDef9 != null) {
            layoutNine.setVisibility(View.GONE);
            cardNine.setVisibility(View.GONE);
        }

        if(nameDef10 != null) {
            layoutTen.setVisibility(View.GONE);
            cardTen.setVisibility(View.GONE);
        }

            if(nameDef11 != null) {
                layoutEleven.setVisibility(View.GONE);
                cardEleven.setVisibility(View.GONE);
            }

        if(nameDef12 != null) {
            layoutTwelve.setVisibility(View.GONE);
            cardTwelve.setVisibility(View.GONE);
        }

        if(nameDef13 != null) {
            layoutThirteen.setVisibility(View.GONE);
            cardThirteen.setVisibility(View.GONE);
        }


        defendButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any non-null string marks the entry as dismissed for later launches; the stored
                // value simply repeats the key.
                prefsEditor.putString("defend1", "defend1");
                prefsEditor.putInt("idName1", 1);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click does not block the UI thread. A later getString in a
                // fresh onCreate then sees the stored value.
                prefsEditor.apply();

                // The shared animation starts on the layout before the layout is set GONE. Only
                // the layout is animated; the card disappears at once.
                layoutOne.startAnimation(hideAnimation);
                layoutOne.setVisibility(View.GONE);
                cardOne.setVisibility(View.GONE);
                // Runs after this entry is hidden, so the click that removes the last visible
                // entry is the one that reveals OK.
                checkBtnOk();
            }
        });


        defendButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Follows the same pattern as button 1. Each button N writes key "defendN", which
                // must match the key onCreate reads; a mismatch would hide the entry now but bring
                // it back on the next launch.
                prefsEditor.putString("defend2", "defend2");
                prefsEditor.putInt("idName2", 2);
                prefsEditor.apply();


                layoutTwo.startAnimation(hideAnimation);
                layoutTwo.setVisibility(View.GONE);
                cardTwo.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        // Only the OK image closes the activity; okText has no click listener here.
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        defendButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend3", "defend3");
                prefsEditor.putInt("idName3", 3);
                prefsEditor.apply();

                layoutThree.startAnimation(hideAnimation);
                layoutThree.setVisibility(View.GONE);
                cardThree.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend4", "defend4");
                prefsEditor.putInt("idName4", 4);
                prefsEditor.apply();


                layoutFour.startAnimation(hideAnimation);
                layoutFour.setVisibility(View.GONE);
                cardFour.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend5", "defend5");
                prefsEditor.putInt("idName5", 5);
                prefsEditor.apply();

                layoutFive.startAnimation(hideAnimation);
                layoutFive.setVisibility(View.GONE);
                cardFive.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend6", "defend6");
                prefsEditor.putInt("idName6", 6);
                prefsEditor.apply();

                layoutSix.startAnimation(hideAnimation);
                layoutSix.setVisibility(View.GONE);
                cardSix.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend7", "defend7");
                prefsEditor.putInt("idName7", 7);
                prefsEditor.apply();

                layoutSeven.startAnimation(hideAnimation);
                layoutSeven.setVisibility(View.GONE);
                cardSeven.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend8", "defend8");
                prefsEditor.putInt("idName8", 8);
                prefsEditor.apply();

                layoutEight.startAnimation(hideAnimation);
                layoutEight.setVisibility(View.GONE);
                cardEight.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend9", "defend9");
                prefsEditor.putInt("idName9", 9);
                prefsEditor.apply();

                layoutNine.startAnimation(hideAnimation);
                layoutNine.setVisibility(View.GONE);
                cardNine.setVisibility(View.GONE);
                checkBtnOk();
            }
        });


        defendButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend10", "defend10");
                prefsEditor.putInt("idName10", 10);
                prefsEditor.apply();

                layoutTen.startAnimation(hideAnimation);
                layoutTen.setVisibility(View.GONE);
                cardTen.setVisibility(View.GONE);
                checkBtnOk();
            }
        });

        defendButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend11", "defend11");
                prefsEditor.putInt("idName11", 11);
                prefsEditor.apply();

                layoutEleven.startAnimation(hideAnimation);
                layoutEleven.setVisibility(View.GONE);
                cardEleven.setVisibility(View.GONE);
                checkBtnOk();
            }
        });

        defendButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend12", "defend12");
                prefsEditor.putInt("idName12", 12);
                prefsEditor.apply();

                layoutTwelve.startAnimation(hideAnimation);
                layoutTwelve.setVisibility(View.GONE);
                cardTwelve.setVisibility(View.GONE);
                checkBtnOk();
            }
        });

        defendButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor.putString("defend13", "defend13");
                prefsEditor.putInt("idName13", 13);
                prefsEditor.apply();

                layoutThirteen.startAnimation(hideAnimation);
                layoutThirteen.setVisibility(View.GONE);
                cardThirteen.setVisibility(View.GONE);
                checkBtnOk();
            }
        });

        // Handles the case where no click will happen, because every entry was dismissed on an
        // earlier visit or none is left visible after the version and preference steps. Without
        // this call the OK views would stay as the layout file sets them.
        checkBtnOk();
    }





    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this activity directly rather than navigating to a parent activity.
        // Returning true reports the navigation as handled.
        finish();
        return true;
    }

    }
