package iwin.vn.json.message.objects.game;

/**
 * Fields have setters but no getters, so outside this package they can only be written. Unset
 * fields stay null.
 */
public class ClientInforObject {

    /**
     * setBundleId stores any string and does not check it against these constants.
     */
    public static final String IWIN_BUNDLE_ID = "vn.examplecorp.iwin";
    public static final String GOWIN_BUNDLE_ID = "vn.examplecorp.gowin";

    /**
     * TODO: Mã nhà cung cấp id.
     */
    Integer providerID;
    /**
     * TODO: Mã ref code
     */
    String refcode;
    /**
     * TODO: Mã nhà cung cấp phụ.
     */
    Integer subProvider;
    /**
     * TODO: phiên bản game nâng cấp app.
     */
    String version;
    /**
     * TODO: số điện thoại đăng nhập game
     */
    String phone;
    /**
     * TODO: ngôn ngữ sử dụng
     */
    String lang;
    /**
     * TODO: tên platform
     */
    String os;
    /**
     * TODO: tên thiết bị
     */
    String device;
    /**
     * TODO: phiên bản sử dụng của OS HĐH.
     */
    String osVersion;
    /**
     * TODO: Tên nhà mạng sử dụng
     */
    String carrier;
    /**
     * TODO: Loại mạng sử dụng
     */
    String net;
    /**
     * TODO: Có jailbreak hay ko.
     */
    Integer isJaibreak;
    /**
     * TODO: mã notify key
     */
    String notifyKey;
    /**
     * Bundle id của game.
     */
    String bundleId;
    Integer width;
    Integer height;
    Boolean isExistHackInApp;
    Boolean isFirstLoginOk;
    String deviceUDID; //UDID

    public final void setProviderID(Integer providerID) {
        this.providerID = providerID;
    }

    public final void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    /**
     * Takes a primitive boolean, so this setter never stores null. The same holds for
     * setFirstLoginOk.
     */
    public final void setExistHackInApp(boolean isExistHackInApp) {
        this.isExistHackInApp = isExistHackInApp;
    }

    public final void setSubProvider(Integer subProvider) {
        this.subProvider = subProvider;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setFirstLoginOk(boolean isFirstLoginOk) {
        this.isFirstLoginOk = isFirstLoginOk;
    }

    public final void setIsJaibreak(Integer isJaibreak) {
        this.isJaibreak = isJaibreak;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final void setOs(String os) {
        // The value "2.0" is stored as "iOS", and every other value, including null, is kept
        // unchanged. For example, setOs("2.0") gives os = "iOS", while setOs("Android") keeps
        // "Android".
        this.os = "2.0".equals(os) ? "iOS" : os;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setNet(String net) {
        this.net = net;
    }

    public final void setNotifyKey(String notifyKey) {
        this.notifyKey = notifyKey;
    }

    public final void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public final void setDeviceUDID(String deviceUDID) {
        this.deviceUDID = deviceUDID;
    }

    @Override
    public String toString() {
        // This output lists providerID through notifyKey only. bundleId, width, height, the two
        // boolean flags and deviceUDID do not appear.
        return "ClientInforObject{" +
                "providerID=" + providerID +
                ", refcode=" + refcode +
                ", subProvider=" + subProvider +
                ", version=" + version  +
                ", phone=" + phone +
                ", lang=" + lang +
                ", os=" + os +
                ", device=" + device +
                ", osVersion=" + osVersion +
                ", carrier=" + carrier +
                ", net=" + net +
                ", isJaibreak=" + isJaibreak +
                ", notifyKey=" + notifyKey +
                '}';
    }
}
