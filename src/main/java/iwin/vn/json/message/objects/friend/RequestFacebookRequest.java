/*
 * Write-only request: an access token, request id, list of Facebook ids and a type, set through
 * final setters with no getters.
 */
package iwin.vn.json.message.objects.friend;

import java.util.ArrayList;
import java.util.List;

public class RequestFacebookRequest {

    String accessToken;
    String requestId;
    ArrayList<String> listFbIdRequest;
    Integer type;


    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setListFbIdRequest(List<String> listFbIdRequest) {
        // Keeps the passed list itself; a non-ArrayList list fails the cast.
        this.listFbIdRequest = (ArrayList<String>) listFbIdRequest;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
