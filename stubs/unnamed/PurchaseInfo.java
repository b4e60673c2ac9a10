// Stand-in for a billing library's purchase record: no store here (see IapHelper).
package unnamed;

public class PurchaseInfo {

	private final String sku;

	public PurchaseInfo(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
