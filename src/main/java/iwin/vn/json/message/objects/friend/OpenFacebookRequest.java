/*
 * Carries a list of numeric ids with a Facebook id.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class OpenFacebookRequest {

    private ArrayList<Long> ids;
    private String fbId;

    public OpenFacebookRequest() {
    }

    public OpenFacebookRequest(List<Long> ids, String fbId) {
        // Stores the caller's list itself; it must be an ArrayList or null.
        this.ids = (ArrayList<Long>) ids;
        this.fbId = fbId;
    }
}
