/*
 * RecyclerView adapter that interleaves online font entries with ad views in one list of
 * SequencedItem rows, whose weight doubles as the view type (1 font, 2 ad). setOnlineFonts copies
 * the fonts and rebuilds the merged list, and binding reads only from that list. Thumbnails come
 * from an AsyncDrawableLoader limited to the range given to loadThumbnail, and when it reports a
 * load, RefreshHandler redraws every row. Until its thumbnail arrives, a font row shows the font's
 * name, and its size, download count and uploader follow the "online_font_extra_info" bit mask.
 */
package com.bratebex.manager.font.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratebex.manager.font.R;
import com.bratebex.manager.font.collector.AsyncDrawableLoader;
import com.bratebex.manager.font.model.FontInfo;
import com.bratebex.manager.font.model.SequencedItem;
import com.bratebex.manager.font.g.AppSettings;
import com.bratebex.manager.font.util.AndroidUtils;

import java.util.ArrayList;

public class OnlineFontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Merged rows in display order, rebuilt from scratch by rebuildItems.
     */
    private ArrayList<SequencedItem> items = new ArrayList<SequencedItem>();

    /**
     * 缩略图加载
     */
    private AsyncDrawableLoader thumbnailLoader = null;

    /**
     * Registered with the thumbnail loader in the constructor with message what 1.
     */
    final RefreshHandler refreshHandler = new RefreshHandler();

    /**
     * Copy of the last list passed to setOnlineFonts.
     */
    private ArrayList<FontInfo> onlineFonts = new ArrayList<FontInfo>();


    /**
     * 广告处理
     */
    private ArrayList<View> adViews = new ArrayList<View>();
    /**
     * Shared by all instances: an ad takes each position whose index modulo adInterval equals
     * adOffset, while ads remain.
     */
    private static int adInterval = 20;
    private static int adOffset = 0; //广告出现的位置.

    public OnlineFontAdapter(Context context) {
        this.context = context;
        thumbnailLoader = new AsyncDrawableLoader(context);
        thumbnailLoader.addListener(refreshHandler, 1);
    }

    /**
     * 重新合并所有项.
     */
    private void rebuildItems() {
        // Example with 45 fonts and 2 ads: count is 47, positions 0 and 20 take the ads and the
        // other 45 take fonts in order. With 3 fonts and 2 ads, position 0 takes an ad and 1 to 3
        // take fonts; position 4 is not an ad slot and no font is left, so the second ad is
        // dropped and items ends with 4 rows.
        items.clear();
        int adIndex = 0; //广告项
        int fontIndex = 0; //字体项
        final int count = onlineFonts.size() + adViews.size();

        for (int i = 0; i < count; ++i) {
            if (i % adInterval == adOffset && adIndex < adViews.size()) {
                final SequencedItem item = new SequencedItem();
                item.weight = 2;
                item.payload = adViews.get(adIndex);
                items.add(item);
                ++adIndex;
            } else if (fontIndex < onlineFonts.size()) {
                final SequencedItem item = new SequencedItem();
                item.weight = 1;
                item.payload = onlineFonts.get(fontIndex);
                items.add(item);
                ++fontIndex;
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Inflates the layout for the type from getItemViewType; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case 1:
            View fontView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.online_list_font_item, parent, false);
            return new FontViewHolder(fontView);
        case 2:
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.online_list_ad_item, parent, false);
            return new AdViewHolder(adView);
        default:
            break;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Forwards the visible position range to the thumbnail loader.
     */
    public void loadThumbnail(int firstVisiblePosition, int lastVisiblePosition) {
        thumbnailLoader.setRange(firstVisiblePosition, lastVisiblePosition);
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    public SequencedItem getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * 设置在线字体并重新合并所有项.
     */
    public void setOnlineFonts(ArrayList<FontInfo> fonts) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter; it
        // does not notify observers itself.
        onlineFonts.clear();
        onlineFonts.addAll(fonts);
        rebuildItems();
    }

    /**
     * The view type at the position picks the holder cast, and rebuildItems pairs weight 1 with
     * FontInfo and weight 2 with a View payload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SequencedItem item = getItem(position);
        switch (getItemViewType(position)) {
        case 1:
            ((FontViewHolder) holder).bind((FontInfo) item.payload, position);
            break;
        case 2:
            ((AdViewHolder) holder).attachView((View) item.payload, position);
            break;

        default:
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).weight;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        TextView sizeText;
        TextView countText;
        TextView authorText;

        public FontViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.preview);
            nameText = itemView.findViewById(R.id.nameText);
            sizeText = itemView.findViewById(R.id.sizeText);
            countText = itemView.findViewById(R.id.countText);
            authorText = itemView.findViewById(R.id.authorText);
            // Reports the holder's adapter position at click time; any exception, including one
            // from a listener that was never set, is swallowed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        itemClickListener.onItemClick(v, FontViewHolder.this.getAdapterPosition());
                    } catch (Exception ex) {
                    }
                }
            });
        }

        /**
         * Shows the thumbnail if the loader already has it, otherwise the trimmed font name; a
         * later load message redraws the row.
         */
        public void bind(final FontInfo fontInfo, int index) {
            final Drawable drawable = thumbnailLoader.getDrawable(fontInfo.previewInList, index);
            if (drawable != null) {
                thumbnail.setImageDrawable(drawable);
                thumbnail.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
            } else {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(fontInfo.name.trim());
                thumbnail.setVisibility(View.GONE);
            }

            // Bits as the filter dialog sets them: 0x02 uploader, 0x08 size, 0x10 download count.
            final int flags = AppSettings.getInt(context, "online_font_extra_info",
                    0x02);

            if ((flags & 8) != 0) {
                sizeText.setText(AndroidUtils.formatSize(fontInfo.size));
                sizeText.setVisibility(View.VISIBLE);
            } else {
                sizeText.setVisibility(View.GONE);
            }

            if ((flags & 0x10) != 0) {
                countText.setText(context.getString(R.string.download_count,
                        String.valueOf(fontInfo.score)));
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }

            if ((flags & 2) != 0) {
                authorText.setText(context.getString(R.string.author, fontInfo.uploader));
                authorText.setVisibility(View.VISIBLE);
            } else {
                authorText.setVisibility(View.GONE);
            }

        }
    }

    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A loader message with what 1 redraws every row, so rows still waiting for a
            // thumbnail bind again.
            switch (msg.what) {
            case 1:
                notifyDataSetChanged();
                break;
            default:
                break;
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;

        public AdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.adContainer);
        }

        /**
         * An ad view can have only one parent, so it is detached from any previous holder before
         * being added, and the container is emptied first so it holds just this ad.
         */
        public void attachView(View view, int position) {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            container.addView(view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }
}
