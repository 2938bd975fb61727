/*
 * Turns a list of UniqueEntry objects into list rows that show each entry's label next to a
 * tappable action view. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * and writes the row position into the action view's tag. The shared onClick reads that tag back
 * and passes the position to the FontItemClickListener.
 */
package com.bratebex.manager.font.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratebex.manager.font.model.UniqueEntry;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private FontItemClickListener itemClickListener;
    /**
     * Stays null until setItems is called, and getCount reports zero rows until then.
     */
    private ArrayList<UniqueEntry> items = null;

    class ViewHolder {
        TextView actionView;
        UniqueEntry item;
        TextView nameText;

        ViewHolder() {
        }
    }

    public interface FontItemClickListener {
        void onItemClick(int i);
    }

    public void setItemClickListener(FontItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public FontListAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The row ID is the entry's own id, not its position.
        return ((UniqueEntry) this.items.get(position)).id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; the holder stored in
            // its tag lets later binds skip the findViewById lookups.
            convertView = LayoutInflater.from(this.context).inflate(2131427419, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(2131230969);
            holder.actionView = (TextView) convertView.findViewById(2131230852);
            // This adapter is the one listener for every row; the position tag set below tells the
            // rows apart.
            holder.actionView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item = (UniqueEntry) this.items.get(position);
        holder.nameText.setText(holder.item.label);
        // Set again on every bind because a recycled row can move: a view first used for position
        // 5 and reused for position 12 must report 12 when tapped.
        holder.actionView.setTag(Integer.valueOf(position));
        return convertView;
    }

    public void onClick(View v) {
        if (v != null && v.getTag() != null) {
            int position = ((Integer) v.getTag()).intValue();
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * Replaces the list without notifying observers, so the shown rows change only after
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<UniqueEntry> items) {
        this.items = items;
    }

    public UniqueEntry getFontItem(int position) {
        return (UniqueEntry) this.items.get(position);
    }
}
