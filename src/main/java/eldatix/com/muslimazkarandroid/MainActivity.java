/*
 * Home screen. It shows a grid of 20 categories and opens the zekr screen for the tapped cell. It
 * shows a banner ad unless ad removal has been stored. It also offers two buttons: one opens the
 * developer's store page and the other opens the purchase dialog. The grid items are built here
 * with the names azkar1 to azkar20 and handed to the adapter.
 */
package eldatix.com.muslimazkarandroid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import eldatix.com.muslimazkarandroid.Adapters.Adapter_Gridview;

import java.util.ArrayList;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener,Dialog_purchase.Interface_purchase{

    //members
    GridView gv_azkar;
    TextView lbl_azkar_upper,lbl_azkar_lower;
    ImageView btn_ad_removal,btn_other_apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Operations.readPreferences(this,C.purchasedadsid);
        setContentView(R.layout.activity_main);

        //initalize
        initialize();
        // Needs only setContentView to have run, because it looks up the ad view itself.
        loadAd();

        //obj
        ArrayList<Holders.Griditem> griditemlist = new ArrayList<>();

        // Builds 20 items, named azkar1 through azkar20, in grid order.
        for (int i = 1; i <= 20; i++) {
            Holders.Griditem griditem = new Holders().new Griditem();
            griditem.name = "azkar"+i;
            griditemlist.add(griditem);
        }

        //adapter
        Adapter_Gridview gridview_adapter = new Adapter_Gridview(this,griditemlist);
        gv_azkar.setAdapter(gridview_adapter);
    }

    private void initialize() {
        gv_azkar = findViewById(R.id.gv_azkar);
        lbl_azkar_upper = findViewById(R.id.lbl_azkar_upper);
        lbl_azkar_lower = findViewById(R.id.lbl_azkar_lower);

        //apply font
        lbl_azkar_upper.setTypeface(ApplicationDelegate.ae_Ouhod);
        lbl_azkar_lower.setTypeface(ApplicationDelegate.ae_Ouhod);
        lbl_azkar_lower.setTextColor(getResources().getColor(R.color.yellowFont));

        //button ad removal
        btn_ad_removal = findViewById(R.id.btn_ad_removal);
        btn_other_apps = findViewById(R.id.btn_other_apps);

        //set listener
        btn_other_apps.setOnClickListener(this);
        btn_ad_removal.setOnClickListener(this);
        gv_azkar.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,Activity_zekr.class);
        // Grid positions start at 0 and category ids start at 1, so the first cell opens cat_id 1.
        intent.putExtra("cat_id",position+1);
        startActivity(intent);
    }

    private void loadAd(){
        AdView mAdView = findViewById(R.id.adView);
        // Same check as Activity_zekr: the banner loads only while the stored purchase value is
        // "-1".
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_other_apps:

                // Tries the market: scheme first. If no app handles it, ActivityNotFoundException
                // is thrown and the same query is opened as an https Play Store address.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?"+getResources().getString(R.string.link_market))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?"+getResources().getString(R.string.link_market))));
                }

                break;

            case R.id.btn_ad_removal:
                Dialog_purchase dialog_purchase = new Dialog_purchase();
                dialog_purchase.delegate = this;
                // startActivity receives only the class, so the system creates the Dialog_purchase
                // instance that is actually shown.
                startActivity(new Intent(this,dialog_purchase.getClass()));
                // Slides the dialog in from below with no exit animation for this screen.
                overridePendingTransition(R.anim.slide_in_up, 0);
                break;
        }
    }

    @Override
    public void purchase_success() {

    }

}
