/*
 * Feeds a two-level list of FontNode entries to an ExpandableListView. Each top-level node is a
 * group, and its children list supplies the rows under it. Both kinds of row inflate the same
 * category item layout and keep its views in an ItemViewHolder stored as the view's tag, so
 * recycled views skip the lookups. The lookup and count methods guard against a null list, a
 * position past the end, and a null group or children list, returning null or zero instead.
 */
package com.bratebex.manager.font.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.model.FontNode;

import java.util.ArrayList;

public class FontExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Null until setGroups is called; every count and lookup method treats null as an empty list.
	 */
	private ArrayList<FontNode> groups = null;

	public FontExpandableAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference as given, and nothing here calls notifyDataSetChanged.
	 */
	public void setGroups(ArrayList<FontNode> groups) {
		this.groups = groups;
	}

	private static class ItemViewHolder {
		ImageView icon;
		TextView title;
		TextView count;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each guard returns null rather than throwing. For example, groupPosition 3 with two
		// groups, or childPosition 5 under a group of five children, both give null.
		if (groups == null) {
			return null;
		}
		if (groups.size() <= groupPosition) {
			return null;
		}
		FontNode group = groups.get(groupPosition);
		if (group == null) {
			return null;
		}
		if (group.children == null) {
			return null;
		}
		if (group.children.size() <= childPosition) {
			return null;
		}
		return group.children.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves, so within a group the same position always yields the
		// same id.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// The same layout serves group rows, so child rows differ only in the icon handling
			// and the text bound below.
			convertView = inflater.inflate(R.layout.view_category_item, null);

			holder = new ItemViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			// INVISIBLE rather than GONE keeps the icon's space in the row, so child titles start
			// where group titles do.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.title = convertView.findViewById(R.id.text);
			holder.count = convertView.findViewById(R.id.category_count);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		FontNode font = (FontNode) getChild(groupPosition, childPosition);
		// A null child leaves the recycled row showing whatever title and count it last held.
		if (font != null) {
			holder.title.setText(font.name);
			holder.count.setText(String.valueOf(font.count));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups == null) {
			return 0;
		}
		if (groups.size() <= groupPosition) {
			return 0;
		}
		FontNode group = groups.get(groupPosition);
		if (group == null) {
			return 0;
		}
		if (group.children == null) {
			return 0;
		}
		return group.children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groups == null) {
			return null;
		}
		if (groups.size() <= groupPosition) {
			return null;
		}
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups == null) {
			return 0;
		}
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.view_category_item, null);

			holder = new ItemViewHolder();
			holder.icon = convertView.findViewById(R.id.icon);
			holder.title = convertView.findViewById(R.id.text);

			holder.count = convertView.findViewById(R.id.category_count);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		FontNode font = (FontNode) getGroup(groupPosition);
		if (font != null) {
			holder.count.setText(String.valueOf(font.count));
			// A group with no children gets a point icon. One with children gets an open or closed
			// arrow that follows isExpanded.
			if (font.children.size() == 0) {
				holder.icon.setImageResource(R.drawable.list_item_point);
				holder.title.setText(font.name);
			} else {
				holder.title.setText(font.name);
				holder.icon.setImageResource(isExpanded ? R.drawable.list_open_arrow
						: R.drawable.list_close_arrow);
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
