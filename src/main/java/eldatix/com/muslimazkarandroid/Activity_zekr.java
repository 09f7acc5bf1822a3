/*
 * Shows the azkar of one category, one at a time, with a countdown of how many times each is to be
 * repeated. onCreate takes the category id from the intent. It reads the category name and that
 * category's azkar rows from the database into the azkar list, then sets up the views.
 * current_zekr_index is the shared position in that list. Every change to it is followed by
 * showZekr, which fills the labels, and enable_disable_btns, which sets the state of the arrow
 * buttons. The screen also resizes the text in fixed steps and saves the size, shares the current
 * text, and shows a banner ad unless ad removal has been stored.
 */
package eldatix.com.muslimazkarandroid;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_zekr extends Activity implements View.OnClickListener,View.OnTouchListener{

    //members
    ImageView img_back,img_next,img_zekr,img_up,btn_font;
    TextView lbl_zekr,lbl_azkar_upper,lbl_azkar_lower,lbl_counter;
    /**
     * current_zekr_index stays within 0 to azkar.size()-1, because every increment and decrement
     * in onClick is guarded against those bounds.
     */
    int cat_id,current_zekr_index = 0;
    String category_name;
    ImageView btn_share;

    /**
     * Filled once in onCreate, in the order the cursor returns the rows, and not changed
     * afterwards.
     */
    ArrayList<Holders.Zekr> azkar = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr);
        // Defaults to -1 when the extra is absent; MainActivity sends the grid position plus one.
        cat_id = getIntent().getIntExtra("cat_id",-1);

         //database
        Database_Operations db = new Database_Operations(this);
        db.open();
        Cursor getcatname = db.getData("select * from azkar_categories where cat_id="+cat_id);
        // moveToFirst places the cursor on the first row, so the name is read from the first
        // matching category row.
        getcatname.moveToFirst();
        category_name = getcatname.getString(getcatname.getColumnIndex("cat_name"));

         //database
        Cursor getazkar = db.getData("select * from azkar_details where cat_id="+cat_id);
        // The loop copies each row until the cursor passes the last one, so the list keeps the
        // query's row order.
        getazkar.moveToFirst();
        while (!getazkar.isAfterLast()){
            // Zekr is a non-static inner class, so each one needs an enclosing Holders instance.
            Holders.Zekr zekrobj = new Holders().new Zekr();
            // The repeat column becomes the starting countdown for this zekr.
            zekrobj.counter = getazkar.getInt(getazkar.getColumnIndex("repeat"));
            zekrobj.zekr = getazkar.getString(getazkar.getColumnIndex("zekr"));
            azkar.add(zekrobj);
            getazkar.moveToNext();
        }
        // Both cursors are closed before the database helper is closed.
        getcatname.close();
        getazkar.close();
        db.close();

        //initialize
        initialize();

        // The category name is split on spaces: the first word goes to the upper label and the
        // second to the lower. For example, a three-word name shows only its first two words.
        String[] splistarray = category_name.split(" ");
        lbl_azkar_upper.setText(splistarray[0]);
        lbl_azkar_lower.setText(splistarray[1]);

        showZekr();
        enable_disable_btns();

        loadAd();
    }

    private void enable_disable_btns(){
        //enable disable next btn
        if (current_zekr_index == azkar.size()-1){
            img_next.setImageDrawable(getResources().getDrawable(R.drawable.right_btn_disabled));
            img_next.setOnClickListener(null);
        }else{
            img_next.setImageDrawable(getResources().getDrawable(R.drawable.right_btn));
            img_next.setOnClickListener(this);
        }

        //enable disable back btn
        if (current_zekr_index==0){
            img_back.setImageDrawable(getResources().getDrawable(R.drawable.left_btn_disabled));
            img_back.setOnClickListener(null);
        }else{
            img_back.setImageDrawable(getResources().getDrawable(R.drawable.left_btn));
            img_back.setOnClickListener(this);
        }
    }

    /**
     * The counter label is reset from the list entry each time. The countdown is kept only in the
     * label text, so leaving a zekr and coming back starts its count again from the full repeat
     * value.
     */
    private void showZekr() {
        lbl_zekr.setText(azkar.get(current_zekr_index).zekr);
        lbl_counter.setText(String.valueOf(azkar.get(current_zekr_index).counter));
        Operations.playsound("category");
        Operations.vibrate();
    }

    private void initialize(){
        img_up = findViewById(R.id.img_up);
        img_back = findViewById(R.id.img_back);
        img_next = findViewById(R.id.img_next);
        img_zekr = findViewById(R.id.img_zekr);
        btn_font = findViewById(R.id.btn_font_size);
        btn_share = findViewById(R.id.btn_share);
        lbl_azkar_upper = findViewById(R.id.lbl_azkar_upper);
        lbl_azkar_lower = findViewById(R.id.lbl_azkar_lower);
        lbl_zekr = findViewById(R.id.lbl_zekr);
        lbl_counter = findViewById(R.id.lbl_counter);
        // These typefaces are static fields loaded in ApplicationDelegate.onCreate, which runs
        // before any activity.
        lbl_counter.setTypeface(ApplicationDelegate.digital);
        lbl_zekr.setTypeface(ApplicationDelegate.shahd);
        lbl_azkar_upper.setTypeface(ApplicationDelegate.ae_Ouhod);
        lbl_azkar_lower.setTypeface(ApplicationDelegate.ae_Ouhod);

        img_up.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_next.setOnClickListener(this);
        img_zekr.setOnClickListener(this);
        btn_font.setOnClickListener(this);
        btn_share.setOnClickListener(this);

        btn_font.setOnTouchListener(this);
        btn_share.setOnTouchListener(this);

        // The saved size is stored as a string in sp. A value of -1 falls back to the default
        // dimension, which is converted from pixels to sp by dividing by scaledDensity.
        float fontsize = Float.parseFloat(Operations.readPreferences(this,C.fontsize));
        if(fontsize == -1){
            fontsize = getResources().getDimension(R.dimen.zekr_fontsize) / getResources().getDisplayMetrics().scaledDensity;
        }

        lbl_zekr.setTextSize(fontsize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.img_up:
                startActivity(new Intent(this,MainActivity.class));
                break;

            case R.id.img_next:
                // Repeats the bound check, so a click that arrives at the last index does nothing.
                if (current_zekr_index < azkar.size()-1){
                    current_zekr_index = current_zekr_index+1;
                    showZekr();
                    Operations.showInterstatialAd();
                    //enable disable next btn
                    enable_disable_btns();
                }
                break;

            case R.id.img_back:
                if (current_zekr_index > 0){
                    current_zekr_index = current_zekr_index-1;
                    showZekr();
                    Operations.showInterstatialAd();
                    //enable disable back btn
                    enable_disable_btns();
                }
                break;

            case R.id.img_zekr:
                // The remaining count is parsed back from the label, because the label is its only
                // store.
                int counter = Integer.parseInt(lbl_counter.getText().toString());
                // A tap at 1 moves on without showing 0. For example, with a count of 3, taps show
                // 2, then 1, and the next tap opens the next zekr. On the last zekr the count
                // stays at 1.
                if (counter == 1){
                    //send to next zekr if there are any
                    if (current_zekr_index < azkar.size()-1){
                        current_zekr_index = current_zekr_index+1;
                        Operations.showInterstatialAd();
                        showZekr();
                        enable_disable_btns();
                    }
                }else{
                    Operations.playsound("zekr");
                    Operations.vibrate();
                    counter -= 1;
                    lbl_counter.setText(String.valueOf(counter));
                }
                break;

            case R.id.btn_font_size:
                // getTextSize returns pixels, so it is divided by scaledDensity to compare in sp.
                float current_fontsize = lbl_zekr.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
                // The size grows by 2 sp per tap until it is 10 sp above the default, then wraps.
                // With a default of 20 it goes 20, 22, 24, 26, 28, 30; at 30 the expression gives
                // 5, so it resets to 20.
                if((current_fontsize - (getResources().getDimension(R.dimen.zekr_fontsize) / getResources().getDisplayMetrics().scaledDensity))/2 >= 5){
                    current_fontsize =  getResources().getDimension(R.dimen.zekr_fontsize) / getResources().getDisplayMetrics().scaledDensity;
                }else {
                    current_fontsize+=2;
                }
                // Saved as a string so that initialize can restore it with Float.parseFloat.
                Operations.savePreference(this,C.fontsize,current_fontsize+"");
                lbl_zekr.setTextSize(current_fontsize);
                break;

            case R.id.btn_share:
                // Sends the text of the zekr currently shown as plain text through the system
                // chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, lbl_zekr.getText());
                startActivity(Intent.createChooser(sharingIntent, "share using"));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){

            case R.id.btn_font_size:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_font.setImageDrawable(getResources().getDrawable(R.drawable.font_btn_pressed));
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    btn_font.setImageDrawable(getResources().getDrawable(R.drawable.font_btn));
                }
                break;


            case R.id.btn_share:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btn_share.setImageDrawable(getResources().getDrawable(R.drawable.share_btn_pressed));
                }else if (event.getAction() == MotionEvent.ACTION_UP){
                    btn_share.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
                }
        }
        return false;
    }

    private void loadAd(){
        AdView mAdView = findViewById(R.id.adView);
        // The banner loads only while the purchase preference equals "-1"; any other stored value
        // hides it. INVISIBLE keeps the ad's layout space.
        if (Operations.readPreferences(this,C.purchasedadsid).equals("-1")) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.INVISIBLE);
        }
    }


}
