/*
 * Carries a product ID, developer payload and purchase token as public fields, and toString prints
 * all three, showing null for any field left unset.
 */
package iwin.vn.json.message.objects.payment;

public class GoogleInappVerifyData {
    public String productID;
    public String developerPayload;
    public String purchaseToken;

    public GoogleInappVerifyData() {
    }

    @Override
    public String toString() {
        return "GoogleInappVerifyData{" +
                "productID=" + productID +
                ", developerPayload=" + developerPayload +
                ", purchaseToken=" + purchaseToken +
                '}';
    }
}
