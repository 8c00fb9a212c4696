/*
 * Describes a payment option tree. Each entry has a type of list or action, can nest further
 * entries through data, list and items, and carries its charge method, input field labels, amounts
 * and SMS details. The constants name the allowed string and byte codes, and toString prints most
 * fields for logging.
 */
package iwin.vn.json.message.objects.payment;

import java.util.List;

public class Payment {
	/* List Items Type */
	public static final String TYPE_LIST = "list";
	public static final String TYPE_ACTION = "action";

	/* List Item Type */
	public static final String CHARGE_TYPE_WEB = "charge_via_web";
	public static final String CHARGE_TYPE_SMS = "sms";
	public static final String CHARGE_TYPE_INAPP_APPLE = "apple_app_store";
	public static final String CHARGE_TYPE_INAPP_APPLE_MACOS = "apple_macos_app_store";
    public static final String CHARGE_TYPE_INAPP_GOOGLE = "google_app_store";
	public static final String CHARGE_TYPE_INPUT_2_FIELD = "input_2_field";

	/* Charging By Id */
	public static final byte CHARGE_BY_ID_SMS = 0x00;
	public static final byte CHARGE_BY_ID_1_PIN = (byte) 0x01;
	public static final byte CHARGE_BY_ID_2_PIN = (byte) 0x02;
	public static final byte CHARGE_BY_ID_BANKING = (byte) 0x04;
	public static final byte CHARGE_BY_ID_IAP = (byte) 0x05;

	/* Charging By SubId */
	public static final byte CHARGE_BY_SUBID_GATE = 0x04;
	public static final byte CHARGE_BY_SUBID_MOBIFONE = 0x03;
	public static final byte CHARGE_BY_SUBID_VINAPHONE = (byte) 0x08;
	public static final byte CHARGE_BY_SUBID_VIETTEL = (byte) 0x05;

	public static final String CHARGE_ID_GATE = "gate";
	public static final String CHARGE_ID_MOBI = "vms";
	public static final String CHARGE_ID_VINA = "vina";
	public static final String CHARGE_ID_VIETTEL = "viettel";

	public String title;
	public String desc;
	public String type;

	public String charge_type;
	/**
	 * The boxed Byte, Float and Integer fields stay null when unset. Comparing charge_by_id with a
	 * byte constant unboxes it and throws NullPointerException on null, so check for null first.
	 */
	public Byte charge_by_id;
	public Byte charge_by_subid;

	public String charge_id;
	public String field_1_name;
	public String field_2_name;

	public String field_1_desc;
	public String field_2_desc;

	public String card;

	public String icon;
	/**
	 * data, list and items hold nested Payment objects of the same shape, so one object can
	 * describe a whole menu of options; toString prints them inline through their own toString.
	 */
	public Payment data;
	public String linkCharge;
	public List<Payment> list;
	public List<Payment> items;

	public String message;
	public String description;
	public Float money;
	public Integer win;
	public Integer win_promotion;

	public String payload;

	public String content;
	public String phone;
	public String code;
	public String confirmSMS;

	public Payment() {
	}

	@Override
	public String toString() {
		return "Payment{" +
				"title=" + title +
				" ,desc=" + desc +
				" ,type=" + type +
				" ,charge_type=" + charge_type +
				" ,icon=" + icon +
				" ,data=" + data +
				" ,list=" + list +
				" ,message=" + message +
				" ,description=" + description +
				" ,money=" + money +
				" ,win=" + win +
				" ,win_promotion=" + win_promotion +
				" ,charge_by_id=" + charge_by_id +
				" ,charge_by_subid=" + charge_by_subid +
				" ,charge_id=" + charge_id +
				" ,field_1_name=" + field_1_name +
				" ,field_2_name=" + field_2_name +
				" ,field_1_desc=" + field_1_desc +
				" ,field_2_desc=" + field_2_desc +
				" ,card=" + card +
				" ,items=" + items +
				" ,content=" + content +
				" ,phone=" + phone +
				" ,code=" + code +
				" ,payload=" + payload +
				'}';
	}
}
