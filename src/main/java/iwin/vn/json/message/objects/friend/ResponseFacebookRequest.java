/*
 * Response with a list of Facebook requests, an Integer maxGiftOpen and a public description.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class ResponseFacebookRequest {

    ArrayList< FacebookRequest > facebookRequests;
    Integer maxGiftOpen;
    public String description;

    public final List< FacebookRequest > getFacebookRequests() {
        return this.facebookRequests;
    }
}
