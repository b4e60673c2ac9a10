// Stand-in for the app store's billing helper: no store here, so it answers unpaid. Once connected
// (posted to the main looper) it is ready and reports no purchases; a purchase reports a failure.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IapHelper {

	public interface Listener {
		void onPurchasesLoaded(List<PurchaseInfo> purchases);

		void onPurchaseResult(List<PurchaseInfo> purchases, int resultCode);
	}

	// billing service unavailable: neither success (0) nor user cancel (1)
	static final int RESULT_BILLING_UNAVAILABLE = 3;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Listener listener;
	private boolean ready;

	public IapHelper(Activity activity, Listener listener) {
		this.listener = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (IapHelper.this.listener != null) {
					ready = true;
					IapHelper.this.listener.onPurchasesLoaded(new ArrayList<PurchaseInfo>());
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public boolean purchase(String sku) {
		if (!ready) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPurchaseResult(new ArrayList<PurchaseInfo>(), RESULT_BILLING_UNAVAILABLE);
				}
			}
		});
		return true;
	}

	public void destroy() {
		ready = false;
		listener = null;
	}
}
