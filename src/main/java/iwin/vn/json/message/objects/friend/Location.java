package iwin.vn.json.message.objects.friend;

/**
 * A position sent to and read from the server. The constructor takes longitude first, the order
 * the location request uses.
 */
public class Location {

    Double longitude;

    Double latitude;

    public Location() {
    }

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Double getLatitude() {
        return this.latitude;
    }
}
