/*
 * Feeds a grid of emoticon images, one cell per drawable id in a static table that the first
 * instance fills. getCount returns the table length. getView inflates the emotions_button layout
 * and sets the matching drawable as the cell image's background. Items carry no data, since
 * getItem is null and every id is 0, so clicks must be resolved by position.
 */
package vn.lanbevan.iwin.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gamevn.tienlen.xam.phom.R;

import vn.quaratra.ui.widget.EmotionParser;

public final class EmotionsAdapter extends BaseAdapter {
	/**
	 * Shared by all instances and filled once; it is sized from EmotionParser.EMOTICONS so that
	 * position i lines up with emoticon i.
	 */
	private static int[] resourceIds;

	private Context context;

	public EmotionsAdapter(Context context) {
		this.context = context;
		// The fills below reach index 59, so EMOTICONS must have at least 60 entries; any slots
		// past 59 stay 0.
		if (resourceIds == null) {
			resourceIds = new int[EmotionParser.EMOTICONS.length];
			resourceIds[0] = R.drawable.e_0;
			resourceIds[1] = R.drawable.e_1;
			resourceIds[2] = R.drawable.e_2;
			resourceIds[3] = R.drawable.e_3;
			resourceIds[4] = R.drawable.e_4;
			resourceIds[5] = R.drawable.e_5;
			resourceIds[6] = R.drawable.e_6;
			resourceIds[7] = R.drawable.e_7;
			resourceIds[8] = R.drawable.e_8;
			resourceIds[9] = R.drawable.e_9;
			resourceIds[10] = R.drawable.e_10;
			resourceIds[11] = R.drawable.e_11;
			resourceIds[12] = R.drawable.e_12;
			resourceIds[13] = R.drawable.e_13;
			resourceIds[14] = R.drawable.e_14;
			resourceIds[15] = R.drawable.e_15;
			resourceIds[16] = R.drawable.e_16;
			resourceIds[17] = R.drawable.e_17;
			resourceIds[18] = R.drawable.e_18;
			resourceIds[19] = R.drawable.e_19;
			resourceIds[20] = R.drawable.e_20;
			resourceIds[21] = R.drawable.e_21;
			resourceIds[22] = R.drawable.e_22;
			resourceIds[23] = R.drawable.e_23;
			resourceIds[24] = R.drawable.e_24;
			resourceIds[25] = R.drawable.e_25;
			resourceIds[26] = R.drawable.e_26;
			resourceIds[27] = R.drawable.e_27;
			resourceIds[28] = R.drawable.e_28;
			resourceIds[29] = R.drawable.e_29;
			resourceIds[30] = R.drawable.e_30;
			resourceIds[31] = R.drawable.e_31;
			resourceIds[32] = R.drawable.e_32;
			resourceIds[33] = R.drawable.e_33;
			resourceIds[34] = R.drawable.e_34;
			resourceIds[35] = R.drawable.e_35;
			resourceIds[36] = R.drawable.e_36;
			resourceIds[37] = R.drawable.e_37;
			resourceIds[38] = R.drawable.e_38;
			resourceIds[39] = R.drawable.e_39;
			resourceIds[40] = R.drawable.e_40;
			resourceIds[41] = R.drawable.e_41;
			resourceIds[42] = R.drawable.e_42;
			resourceIds[43] = R.drawable.e_43;
			resourceIds[44] = R.drawable.e_44;
			resourceIds[45] = R.drawable.e_45;
			resourceIds[46] = R.drawable.e_46;
			resourceIds[47] = R.drawable.e_47;
			resourceIds[48] = R.drawable.e_48;
			resourceIds[49] = R.drawable.e_49;
			resourceIds[50] = R.drawable.e_50;
			resourceIds[51] = R.drawable.e_51;
			resourceIds[52] = R.drawable.e_52;
			resourceIds[53] = R.drawable.e_53;
			resourceIds[54] = R.drawable.e_54;
			resourceIds[55] = R.drawable.e_55;
			resourceIds[56] = R.drawable.e_56;
			resourceIds[57] = R.drawable.e_57;
			resourceIds[58] = R.drawable.e_58;
			resourceIds[59] = R.drawable.e_59;
		}
	}

	@Override
	public final int getCount() {
		return resourceIds.length;
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView;

		if (convertView == null) {
			gridView = new View(context);
		}
		// A fresh view is inflated on every call, so each cell gets its own ImageView.
		gridView = inflater.inflate(R.layout.emotions_button, null);
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.item_image);
		// The background is set only when the layout gives the image no drawable of its own;
		// position 5, for example, gets e_5.
		if (imageView.getDrawable() == null) {
			imageView.setBackgroundResource(resourceIds[position]);
		}

		return gridView;
	}

}
