package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener with empty callbacks (onAdLoaded, onAdFailedToLoad, onAdOpened, onAdClosed); callers
 * override the ones they need.
 */
public class AdListenerAdapter extends AdListener {
}
