/*
 * Holds one Facebook request record: id, request id, sender id, value, type and date, read through
 * final getters; value is the only field with a setter.
 */
package iwin.vn.json.message.objects.friend;

import java.util.Date;

public class FacebookRequest {

    Long id;
    String requestId;
    String fromFbId;
    Integer value;
    Integer type;
    Date date;

    /**
     * Codes 1 to 4 pair requested and received gifts, each with an approved variant; code 5 stands
     * apart.
     */
    public static final int TYPE_REQUESTED_GIFT_FROM_FRIEND = 1;
    public static final int TYPE_RECEIVED_GIFT_FROM_FRIEND = 2;
    public static final int TYPE_REQUESTED_GIFT_FROM_FRIEND_APPROVED = 3;
    public static final int TYPE_RECEIVED_GIFT_FROM_FRIEND_APPROVED = 4;

    public static final int TYPE_OPEN_SUCCESS_GIFT = 5;

    public final Long getId() {
        return this.id;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getFromFbId() {
        return this.fromFbId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final Integer getValue() {
        return this.value;
    }
}
