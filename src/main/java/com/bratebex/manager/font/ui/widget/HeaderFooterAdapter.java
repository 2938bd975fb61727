/*
 * Generic RecyclerView adapter base that shows a list of items and can add a header and a footer,
 * each given as a layout resource or as a ready-made view. getItemViewType chooses the row kind
 * from the list state, onCreateViewHolder builds the matching view, and onBindViewHolder sets
 * click, child-click and long-click handlers on item rows before passing the data to the
 * subclass's bindItem. The RecyclerView is kept from attach to detach so click handlers can turn a
 * view back into an adapter position.
 */
package com.bratebex.manager.font.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private OnBindListener bindListener;
    private HashMap<Integer, OnChildClickListener> childClickListeners;
    protected Context context;
    private int footerLayoutRes;
    private View footerView;
    private int headerLayoutRes;
    private View headerView;
    protected LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private int itemLayoutRes;
    /**
     * Never null after construction; a null list passed in is replaced by an empty one.
     */
    private List<T> items;
    private RecyclerView recyclerView;

    public interface OnBindListener {
        void onBind(CommonViewHolder holder, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, CommonViewHolder holder, int position, int viewId);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, CommonViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View view, int position);
    }

    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    public HeaderFooterAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
        this.itemLayoutRes = layoutRes;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * True when either a header layout resource or a header view is set; hasFooter below checks
     * the footer the same way.
     */
    public boolean hasHeader() {
        return (this.headerLayoutRes == 0 && this.headerView == null) ? false : true;
    }

    public boolean hasFooter() {
        return (this.footerLayoutRes == 0 && this.footerView == null) ? false : true;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public T getItemAt(int position) {
        // Returns null for any position outside the list, negative ones included, instead of
        // throwing.
        if (!(this.items == null || this.items.isEmpty() || this.items.size() <= position)) {
            if (position >= 0) {
                return this.items.get(position);
            }
        }
        return null;
    }

    public void onBindViewHolder(CommonViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
            case 2:
                // Header and footer rows carry no data, so they get no handlers and no bindItem
                // call.
                return;
            default:
                final CommonViewHolder commonViewHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (v != null && recyclerView != null) {
                            // The position is looked up at click time, not captured at bind time,
                            // so it stays correct after items move.
                            int pos = recyclerView.getChildAdapterPosition(v);
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(recyclerView, commonViewHolder, pos);
                            }
                            // Runs after the registered listener on every tap, so a subclass can
                            // react by overriding onItemClick without registering one.
                            onItemClick(recyclerView, commonViewHolder, commonViewHolder.getAdapterPosition());
                        }
                    }
                });
                if (this.childClickListeners != null) {
                    // Each registered view ID gets its own handler; IDs not found in this row are
                    // skipped.
                    for (final Integer id : this.childClickListeners.keySet()) {
                        View child = holder.findView(id.intValue());
                        if (child != null) {
                            final OnChildClickListener listener = this.childClickListeners.get(id);
                            if (listener != null) {
                                child.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        listener.onChildClick(recyclerView, commonViewHolder, commonViewHolder.getAdapterPosition(), id.intValue());
                                    }
                                });
                            }
                        }
                    }
                }
                if (this.itemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View v) {
                            if (itemLongClickListener == null || v == null || recyclerView == null) {
                                return false;
                            }
                            int position = recyclerView.getChildAdapterPosition(v);
                            itemLongClickListener.onItemLongClick(recyclerView, commonViewHolder.itemView, position);
                            // Returning true consumes the long press, so no ordinary click follows
                            // it.
                            return true;
                        }
                    });
                }
                // Item positions index the list directly, because a header appears only while the
                // list is empty and the footer sits after the last item.
                bindItem(holder, this.items.get(position), position);
                if (this.bindListener != null) {
                    this.bindListener.onBind(holder, position);
                    return;
                }
                return;
        }
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public int getItemCount() {
        // Example: an empty list with a header gives 1 row; an empty list without one gives 0,
        // even when a footer is set.
        if (this.items == null || this.items.isEmpty()) {
            if (hasHeader()) {
                return 1;
            }
            return 0;
        }
        int footer = hasFooter() ? 1 : 0;
        // Example: three items plus a footer give 4 rows, positions 0 to 2 being items and
        // position 3 the footer.
        return footer + this.items.size();
    }

    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // When both a layout resource and a view are set, the ready-made view wins and the
                // inflated one is dropped; the footer case below works the same way.
                if (this.headerLayoutRes != 0) {
                    view = this.inflater.inflate(this.headerLayoutRes, parent, false);
                }
                if (this.headerView != null) {
                    view = this.headerView;
                    break;
                }
                break;
            case 1:
                view = this.inflater.inflate(this.itemLayoutRes, parent, false);
                break;
            case 2:
                if (this.footerLayoutRes != 0) {
                    view = this.inflater.inflate(this.footerLayoutRes, parent, false);
                }
                if (this.footerView != null) {
                    view = this.footerView;
                    break;
                }
                break;
        }
        return CommonViewHolder.create(this.context, view);
    }

    // 0 = header (only shown while empty), 2 = footer, 1 = regular item
    public int getItemViewType(int position) {
        int result;
        // The header type is chosen only when a header exists and the list is empty; otherwise the
        // last position becomes the footer when one is set, and every other position is an item.
        if (!hasHeader() || !this.items.isEmpty()) {
            if (!hasFooter() || getItemCount() - 1 != position) {
                result = 1;
            } else {
                result = 2;
            }
        } else {
            result = 0;
        }
        return result;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onItemClick(RecyclerView recyclerView, CommonViewHolder holder, int position) {
    }
}
