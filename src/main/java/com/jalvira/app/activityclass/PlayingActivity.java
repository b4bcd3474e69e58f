/*
 * Lets the user choose a game type from a radio group and then opens the matching bid screen.
 * Checking an option goes to PaymentModeChangeListener kind 1, and refreshSelection maps the
 * checked button to a type string. proceedBtn starts SPDPActivity for sp_dp and SLBPActivity for
 * every other type, passing along all incoming extras. The proceed and back buttons carry
 * PlayingClickListener kinds 0 and 1.
 */
package com.jalvira.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;
import com.jalvira.appm.appm.activityclass.SPDPActivity;

import app.listeners.PaymentModeChangeListener;
import app.listeners.PlayingClickListener;

/**
 * Picks the game type of a Starline game (gameType 6), then opens its bid entry.
 */
public class PlayingActivity extends AppCompatActivity {
    public int gameType;
    public RadioGroup typeGroup;
    public String selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        // Read as an int here, although proceedBtn later writes the same key as a string for the
        // next screen.
        gameType = getIntent().getIntExtra("game_type", 0);
        typeGroup = findViewById(R.id.typeGroup);
        typeGroup.setOnCheckedChangeListener(new PaymentModeChangeListener(this, 1));
        findViewById(R.id.proceedButton).setOnClickListener(new PlayingClickListener(this, 0));
        findViewById(R.id.back_button).setOnClickListener(new PlayingClickListener(this, 1));
    }

    /** The type of the checked option. */
    public void refreshSelection() {
        int id = typeGroup.getCheckedRadioButtonId();
        // Maps each radio id to a type; for example, rbSinglePanna gives "single_panna". With
        // nothing checked the id is -1, which matches no branch and yields null.
        selectedType = id == R.id.rbSingleDigit ? "single_digit" : id == R.id.rbSinglePanna ? "single_panna"
                : id == R.id.rbDoublePanna ? "double_panna" : id == R.id.rbTriplePanna ? "triple_panna"
                : id == R.id.rbSpDp ? "sp_dp" : null;
    }

    public void proceedBtn(View view) {
        // selectedType stays null until refreshSelection runs with a button checked, so proceeding
        // without a choice only shows a toast.
        if (selectedType == null) {
            Toast.makeText(this, R.string.choose_game_type, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, "sp_dp".equals(selectedType) ? SPDPActivity.class : SLBPActivity.class);
        // putExtras copies every extra the caller supplied. The next line then overwrites
        // game_type, so the int is replaced by the chosen type string.
        intent.putExtras(getIntent());
        intent.putExtra("game_type", selectedType);
        startActivity(intent);
    }
}
