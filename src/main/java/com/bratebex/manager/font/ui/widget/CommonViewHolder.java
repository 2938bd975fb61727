/*
 * RecyclerView holder that caches child views by ID, so repeated findView calls for the same ID do
 * not search the item view again.
 */
package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache = new SparseArray<>(8);

    private CommonViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public <T extends View> T findView(int id) {
        View res = this.viewCache.get(id);
        if (res != null) {
            return (T) res;
        }
        res = this.itemView.findViewById(id);
        // A null result is stored too, but SparseArray.get cannot tell it from a miss, so missing
        // IDs are searched on every call.
        this.viewCache.put(id, res);
        return (T) res;
    }
}
