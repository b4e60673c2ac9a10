/*
 * Base activity that gives its subclasses a remove-ads purchase and a rewarded-ad alternative.
 * Purchases go through IapHelper, which reports back through onPurchasesLoaded and
 * onPurchaseResult, and these record the state in IapPreferences. If no helper exists yet,
 * startPurchase creates one and polls it once a second for up to 20 seconds behind a loading
 * dialog. Rewarded ads come from an AdManager created by loadAdManager; the activity forwards
 * pause, resume and destroy to it, and a finished ad adds uses or minutes according to viewType.
 * Outcomes appear in alert dialogs, and dismissing a success alert finishes the activity.
 */
package com.util.lib.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import unnamed.AdManager;
import unnamed.AdManagerFactory;
import unnamed.AdsHelper;
import unnamed.IapHelper;
import unnamed.IapPreferences;
import unnamed.PurchaseInfo;
import unnamed.R;

public class IAPActivity extends Activity implements IapHelper.Listener {

    /**
     * Null until initIapHelper or startPurchase creates it; onDestroy clears it, which also stops
     * any pending poll.
     */
    protected IapHelper iapHelper;

    /**
     * Loading dialog shown while polling; its own dismiss listener sets this field to null, and
     * that ends the poll loop.
     */
    protected Dialog processingDialog;

    // Reward type: 1 grants a number of uses, any other value grants minutes
    protected int viewType = 2;

    /**
     * Set by loadAdManager; the lifecycle methods skip it while it is null.
     */
    protected AdManager adManager;

    @Override
    protected void onPause() {
        if (adManager != null) {
            adManager.pause(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adManager != null) {
            adManager.resume(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adManager != null) {
            adManager.destroy(this);
        }

        if (iapHelper != null) {
            iapHelper.destroy();
            iapHelper = null;
        }
        super.onDestroy();
    }

    /**
     * This method is a wrapper method to load ad manager
     */
    protected void loadAdManager(String accountId, boolean isFullScreen) {
        // The reward is stored before the success alert appears, and dismissing that alert
        // finishes the activity.
        adManager = AdManagerFactory.create(this, accountId, isFullScreen, new AdManagerFactory.RewardListener() {
            @Override
            public void onRewarded() {
                grantReward();
                showAlertByResId(IAPActivity.this, R.string.iap_alert_title_success, R.string.iap_view_or_pay_success, true);
            }
        });
    }

    /**
     * Starts the remove-ads purchase, initializing the iap helper first if needed
     */
    public void startPurchase() {
        if (this.iapHelper != null) {
            // A false return means the purchase could not start, so the failure alert is shown.
            if (!iapHelper.purchase("item_remove_ads")) {
                showAlertByResId(this, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
            }
        } else {
            showLoadingDialog();
            this.iapHelper = new IapHelper(this, this);
            final Handler handler = new Handler();
            // First check runs after 1000 ms. While the helper is not ready, the check reposts
            // itself; on the twentieth run elapsedMillis reaches 20000, the test fails, and the
            // loop gives up with the failure alert.
            handler.postDelayed(new Runnable() {

                private int elapsedMillis = 0;

                @Override
                public void run() {
                    this.elapsedMillis += 1000;
                    // If the helper was destroyed or the dialog was dismissed, the loop ends
                    // without reposting or alerting.
                    if (iapHelper != null && processingDialog != null) {
                        if (iapHelper.isReady()) {
                            processingDialog.dismiss();
                            if (!iapHelper.purchase("item_remove_ads")) {
                                showAlertByResId(IAPActivity.this, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
                            }
                        } else {
                            if (elapsedMillis < 20 * 1000) {
                                handler.postDelayed(this, 1000);
                            } else {
                                processingDialog.dismiss();
                                showAlertByResId(IAPActivity.this, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
                            }
                        }
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onPurchasesLoaded(List<PurchaseInfo> purchases) {
        // Finding the remove-ads SKU stores 1, and a non-null list without it stores 0; a null
        // list leaves the stored state unchanged.
        if (purchases != null) {
            for (PurchaseInfo info : purchases) {
                if (info.getSku().equals("item_remove_ads")) {
                    IapPreferences.setPurchaseState(this, 1);
                    return;
                }
            }
            IapPreferences.setPurchaseState(this, 0);
        }
    }

    @Override
    public void onPurchaseResult(List<PurchaseInfo> purchases, int resultCode) {
        // A result of 0 with a non-empty list counts as success and 1 as a user cancel; anything
        // else, including 0 with an empty list, is a failure.
        if (resultCode == 0 && purchases != null && purchases.size() > 0) {
            IapPreferences.setPurchaseState(this, 1);
            showAlertByResId(this, R.string.iap_alert_title_success, R.string.iap_view_or_pay_success, true);
        } else if (resultCode == 1) {
            showAlertByResId(this, R.string.iap_alert_title_user_cancel, R.string.iap_result_user_cancel_des, false);
        } else {
            showAlertByResId(this, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
        }
    }

    /**
     * This method is used to show iap loading dialog
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View processingDialogView = LayoutInflater.from(this).inflate(R.layout.dlg_iap_processing, null);
        builder.setView(processingDialogView);
        TextView titleText = (TextView) processingDialogView.findViewById(R.id.tv_title);
        titleText.setText(R.string.iap_init_dialog_loading);

        this.processingDialog = builder.create();
        // The dialog cannot be closed by touching outside it; closing it any other way clears the
        // field through the listener below.
        this.processingDialog.setCanceledOnTouchOutside(false);
        this.processingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field lets the poll in startPurchase see that the dialog is gone.
                processingDialog = null;
            }
        });
        this.processingDialog.show();
    }

    /**
     * This method is used to get iap helper instance
     */
    protected void initIapHelper() {
        // Creates the helper only while the stored purchase state is -1; a state already stored as
        // 0 or 1 skips it.
        if (IapPreferences.getPurchaseState(this) == -1) {
            this.iapHelper = new IapHelper(this, this);
        }
    }

    /*
     * Event Handler
     */

    protected void onPurchaseClick() {
        this.startPurchase();
    }

    protected void showRewardedAd() {
        if (adManager != null && adManager.isLoaded()) {
            adManager.show();
        } else {
            showAlertByResId(this, R.string.iap_alert_title_failure, R.string.iap_no_prom_ads_des, false);
        }
    }

    protected void setViewButtonText(TextView viewText) {
        if (viewType == 1) {
            // These amounts must match grantReward: 8 uses when viewType is 1, otherwise 10
            // minutes.
            viewText.setText(String.format(getString(R.string.iap_setting_opt_view_video), 8));
        } else {
            viewText.setText(String.format(getString(R.string.iap_setting_opt_view_video_minute), 10));
        }
    }

    /*
     * Utility methods
     */

    private void grantReward() {
        if (viewType == 1) {
            IapPreferences.addRewardCount(this, 8);
        } else {
            IapPreferences.addRewardMinutes(this, 10);
        }
    }

    protected void showAlertByResId(Context context, int titleResId, int messageResId, boolean needFinish) {
        showAlertDialog(context, titleResId, getString(messageResId), needFinish);
    }

    protected void showAlertDialog(Context context, int titleResId, String message, final boolean needFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With a null listener, the button only closes the dialog; the dismiss listener below runs
        // however the dialog closes.
        builder.setTitle(titleResId).setMessage(message).setPositiveButton(R.string.iap_dlg_button_close, null);

        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (needFinish) {
                    // Finishes this activity even when the dialog was built on another context.
                    IAPActivity.this.finish();
                }
            }
        });
        dlg.show();
    }

    public static void showMessageDialog(Context context, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageId).setPositiveButton(R.string.iap_dlg_button_close, null);
        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    public static void launchWithAdCheck(Context context, Class activityClass) {
        // When ads are already removed, a message is shown instead of opening the target;
        // otherwise the given activity class is started.
        if (AdsHelper.isAdsRemoved(context)) {
            showMessageDialog(context, R.string.iap_click_remove_ads_again_pay);
        } else {
            context.startActivity(new Intent(context, activityClass));
        }
    }
}
