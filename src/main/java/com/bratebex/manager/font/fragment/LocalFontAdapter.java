/*
 * Adapts a list of LocalFontEntry items to ListView rows that show each font's display name in its
 * own typeface, plus optional size and modified-date fields. Which optional fields appear is read
 * as a bit mask from the local_font_extra_info setting on every getView call. Views are reused
 * through a FontViewHolder kept in the row's tag, which also records the entry last bound to that
 * row.
 */
package com.bratebex.manager.font.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.model.LocalFontEntry;
import com.bratebex.manager.font.util.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LocalFontAdapter extends BaseAdapter {
	private ArrayList<LocalFontEntry> fonts = null;
	private Context context;

	public LocalFontAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setFonts(ArrayList<LocalFontEntry> fonts) {
		this.fonts = fonts;
	}

	@Override
	public int getCount() {
		if (fonts != null) {
			return fonts.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id comes from the entry's own id field, not from its position.
		return fonts.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_local_font, null);
			holder = new FontViewHolder();
			holder.nameView = convertView.findViewById(R.id.displayname);
			holder.sizeView = convertView.findViewById(R.id.size);
			holder.dateView = convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (FontViewHolder) convertView.getTag();
		}
		LocalFontEntry font = fonts.get(position);
		holder.font = font;

		// A font whose typeface cannot be loaded keeps whatever typeface the row already had, and
		// its name is still set below.
		try {
			holder.nameView.setTypeface(font.getTypeface());
		} catch (Exception e) {
		}
		holder.nameView.setText(font.displayName);
		// Bit 2 shows the size and bit 4 the date. The default 2 shows only the size, 6 would show
		// both, and 4 only the date.
		int flag = AppSettings.getInt(context, "local_font_extra_info", 2);
		if ((flag & 2) != 0) {
			holder.sizeView.setText(AndroidUtils.formatSize(font.size));
			holder.sizeView.setVisibility(View.VISIBLE);
		} else {
			holder.sizeView.setVisibility(View.GONE);
		}
		if ((flag & 4) != 0) {
			// lastModified is boxed to a Long because DateFormat.format(Object) accepts a Number
			// as milliseconds.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			holder.dateView.setText(formatter.format(Long.valueOf(font.lastModified)));
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.dateView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Unlike getItem, this returns null for a null list or for a position at or past the end.
	 */
	public LocalFontEntry getFont(int position) {
		if (fonts == null) {
			return null;
		}
		if (position >= fonts.size()) {
			return null;
		} else {
			return fonts.get(position);
		}
	}

	class FontViewHolder {
		LocalFontEntry font;
		TextView nameView;
		TextView sizeView;
		TextView dateView;
	}
}
