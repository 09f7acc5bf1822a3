/*
 * Activity shown as a dialog that offers ad removal. Pay starts a purchase of the "no_ads"
 * product, and restore asks the billing engine for existing purchases. The engine reports back
 * through the IBilling callbacks. On success the callbacks store a value under C.purchasedadsid.
 * The loadAd methods compare that value with "-1", so once it is stored, banners are hidden. Each
 * callback then closes the dialog.
 */
package eldatix.com.muslimazkarandroid;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class Dialog_purchase extends Activity implements View.OnClickListener, MyBillingEngine.IBilling{

    //delegate
    public Interface_purchase delegate;

    //members
    RelativeLayout inner_dialog_circle,dialog_bg, outer_dialog_circle;
    LinearLayout btn_dialog_close,btn_dialog_pay,btn_dialog_restore;
    ImageView img_dialog;
    TextView lbl_title,lbl_body,lbl_dialog_close,lbl_dialog_pay,lbl_dialog_restore;

    /**
     * Product id passed to purchaseSKU.
     */
    private final String pid = "no_ads";
    MyBillingEngine billingEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //billing
        billingEngine = new MyBillingEngine(this);
        // Routes the billing engine's callbacks to this activity.
        billingEngine.delegate = this;

        //initialize
        setContentView(R.layout.activity_inapp);
        // Runs after setContentView, since the lookups need the inflated layout; applyTheme then
        // needs the fields set here.
        initialize();
        applyTheme();

    }
    private void applyTheme(){
        // Each filter recolors a drawable to one solid color through SRC_IN.
        PorterDuffColorFilter colorFilter_gray = new PorterDuffColorFilter(getResources().getColor(R.color.myGray), PorterDuff.Mode.SRC_IN);
        PorterDuffColorFilter colorFilter_white = new PorterDuffColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
        inner_dialog_circle.getBackground().setColorFilter(colorFilter_gray);
        outer_dialog_circle.getBackground().setColorFilter(colorFilter_white);
        dialog_bg.getBackground().setColorFilter(colorFilter_white);
        img_dialog.setColorFilter(colorFilter_white);
        lbl_body.setTextColor(getResources().getColor(R.color.myGray));
        lbl_title.setTextColor(getResources().getColor(R.color.myGray));
        lbl_dialog_pay.setBackgroundColor(getResources().getColor(R.color.myGray));
        lbl_dialog_pay.setTextColor(getResources().getColor(R.color.colorWhite));
        lbl_dialog_close.setBackgroundColor(getResources().getColor(R.color.myGray));
        lbl_dialog_close.setTextColor(getResources().getColor(R.color.colorWhite));
        lbl_dialog_restore.setBackgroundColor(getResources().getColor(R.color.myGray));
        lbl_dialog_restore.setTextColor(getResources().getColor(R.color.colorWhite));
    }


    private void initialize(){
        //rellayouts
        inner_dialog_circle = findViewById(R.id.inner_circle_dialog);
        dialog_bg = findViewById(R.id.dialog_bg);
        outer_dialog_circle = findViewById(R.id.outer_circle_dialog);

        //llayout
        btn_dialog_pay = findViewById(R.id.btn_dialog_pay);
        btn_dialog_restore = findViewById(R.id.btn_dialog_restore);
        btn_dialog_close = findViewById(R.id.btn_dialog_close);

        //imageview
        img_dialog = findViewById(R.id.img_dialog);

        //label
        lbl_title = findViewById(R.id.lbl_dialog_title);
        lbl_body = findViewById(R.id.lbl_dialog_body);
        lbl_dialog_pay = findViewById(R.id.lbl_dialog_pay);
        lbl_dialog_restore = findViewById(R.id.lbl_dialog_restore);
        lbl_dialog_close = findViewById(R.id.lbl_dialog_close);

        lbl_title.setText(getResources().getString(R.string.warning));
        lbl_body.setText(getResources().getString(R.string.wanttopurchase));


        btn_dialog_pay.setOnClickListener(this);
        btn_dialog_restore.setOnClickListener(this);
        btn_dialog_close.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_pay:
                billingEngine.purchaseSKU(pid);
                break;
            case R.id.btn_dialog_restore:
                billingEngine.loadPurchase();
                break;
            case R.id.btn_dialog_close:
                finish();
                // Exit animation that matches the slide_in_up entry used when MainActivity opens
                // this dialog.
                overridePendingTransition(0, R.anim.slide_out_up);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String pid) {
        // Stores the purchased product id; any value other than "-1" turns banners off on the next
        // loadAd.
        Operations.savePreference(this,C.purchasedadsid,pid);
        // the activity instance started by the system has no delegate set
        if (delegate != null) {
            delegate.purchase_success();
        }
        finish();
    }

    @Override
    public void onPurchaseListReady(List<Purchase> purchases_list) {
        // Any non-empty list is treated as ad removal owned and stores "no_ads"; an empty list
        // leaves the preference unchanged. The dialog closes in both cases.
        if (purchases_list.size() > 0){
            Operations.savePreference(this,C.purchasedadsid, "no_ads");
        }
        finish();
    }

    /**
     * Callback that an opener can set to learn that a purchase succeeded.
     */
    public interface Interface_purchase {
        void purchase_success();
    }
}
