/*
 * Lets the user pick a background image from a horizontal strip of tiles. Position 0 opens a
 * bottom sheet offering camera or gallery, each started only after the matching permission group
 * is granted. Other positions resolve the drawable "res_" plus the tile's name and pass its id to
 * the host activity's loadImage() with mode 2. Camera and gallery results return through
 * onActivityResult() under request codes 7 and 8 and go to loadImage() with mode 3.
 */
package com.bratebex.manager.font.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratebex.manager.font.InitApp;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.widget.CommonViewHolder;
import com.bratebex.manager.font.ui.widget.HeaderFooterAdapter;
import com.bratebex.manager.font.util.AndroidUtils;
import com.bratebex.manager.font.util.AppLogger;
import com.bratebex.manager.font.util.PermissionUtils;

import java.util.ArrayList;

import lib.image.picker.api.ImageLoader;
import lib.image.picker.api.options.CameraOptions;
import lib.image.picker.api.options.PickerOptions;

/**
 * 选择背景图fragment
 */
public class SelectBgWallpaperFragment extends BaseFragment {
    /**
     * Built on the first showPickerSheet() call and reused for later ones.
     */
    private BottomSheetDialog mBottomSheet;


    public void refreshPreview() {
    }

    private void showPickerSheet() {
        // The sheet and its listeners are created once; later calls only show the existing dialog
        // again.
        if (mBottomSheet == null) {
            mBottomSheet = new BottomSheetDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_image_picker, null, false);
            // 摄像头
            view.findViewById(R.id.btn_open_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera opens only from onGranted(); a denial does nothing.
                    PermissionUtils utils = PermissionUtils.create(new String[]{Manifest.permission_group.CAMERA});
                    utils.setCallback(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                           SelectBgWallpaperFragment.this.openCamera();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    utils.request();
                    // The sheet is dismissed right after the request starts, whether or not
                    // permission is later granted.
                    AndroidUtils.dismissDialog(mBottomSheet);
                }
            });
            // gallery
            view.findViewById(R.id.btn_open_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils utils = PermissionUtils.create(new String[]{Manifest.permission_group.STORAGE});
                    utils.setCallback(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            SelectBgWallpaperFragment.this.openGallery();
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    utils.request();
                    AndroidUtils.dismissDialog(mBottomSheet);
                }
            });
            // cancel
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndroidUtils.dismissDialog(mBottomSheet);
                }
            });
            mBottomSheet.setContentView(view);
            mBottomSheet.setCancelable(true);
            mBottomSheet.setCanceledOnTouchOutside(true);
        }
        mBottomSheet.show();
    }

    private void openCamera() {
        // Set while the camera is open and cleared again in onResume(); InitApp reads the
        // flag.
        InitApp.taskStartAdShown = true;
        CameraOptions.Builder builder = new CameraOptions.Builder();
        builder.setCrop(false);
        CameraOptions options = builder.build();
        // Request code 7 is the camera case in onActivityResult(), which reads a single path from
        // the "result" extra.
        ImageLoader.getInstance().start(this, options, 7);
    }

    public static SelectBgWallpaperFragment newInstance() {
        return new SelectBgWallpaperFragment();
    }

    private void openGallery() {
        PickerOptions.Builder builder = new PickerOptions.Builder();
        builder.setShowCamera(false);
        builder.setMultiSelect(false);
        builder.setToolbarColor(Color.BLUE);
        builder.setTitle("选择图片");
        builder.setTitleColor(Color.BLACK);
        builder.setBackgroundColor(Color.WHITE);
        builder.setShowGif(false);
        builder.setCrop(false);
        // One image at most, so onActivityResult() takes the first and only path of the returned
        // list.
        builder.setMaxCount(1);
        PickerOptions options = builder.build();
        // Request code 8 is the gallery case in onActivityResult().
        ImageLoader.getInstance().start(this, options, 8);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug("SelectBgWallpaperFragment", "onResume");
        InitApp.taskStartAdShown = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_bg_wallpaper, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // 水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<String> list = new ArrayList<>();
        list.add("bg_icon0");
        list.add("bg_icon1");
        list.add("bg_icon2");
        list.add("bg_icon3");
        list.add("bg_icon4");

        // Each tile's background is looked up at runtime by the name in the list; getIdentifier()
        // returns 0 for an unknown name, which leaves the tile with no background.
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(getContext(), list, R.layout.layout_bg_img_item_recyclerview) {
            @Override
            public void bindItem(CommonViewHolder viewHolder, String item, int position) {
                TextView tvPicBg = (TextView) viewHolder.findView(R.id.tv_pic_bg);
                int drawableId = SelectBgWallpaperFragment.this.getResources().getIdentifier(item, "drawable",
                        SelectBgWallpaperFragment.this.activity.getPackageName());
                tvPicBg.setBackgroundResource(drawableId);
            }
        };
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, CommonViewHolder holder,
                                    int position) {
                String drawableName = "";
                // position 0 opens the camera / gallery picker
                if (position == 0) {
                    showPickerSheet();
                } else {
                    // The tile shows "bg_iconN" but the chosen image is "res_bg_iconN"; for
                    // example, position 2 looks up "res_bg_icon2". For position 0 the logged name
                    // stays empty.
                    drawableName = adapter.getItemAt(position);
                    int drawableId = getResources().getIdentifier("res_" + drawableName, "drawable", activity.getPackageName());
                    // The drawable id is passed as a decimal string, with mode 2 for built-in
                    // resources; picked files use mode 3 in onActivityResult().
                    activity.loadImage(drawableId+"", 2);
                }
                AppLogger.logDebug("bg", "bg_drawable_name::" + drawableName);
            }
        });
        recyclerView.addItemDecoration(new SelectBgWallpaperFragment.SpacingItemDecoration(AndroidUtils.dpToPx(activity, 11.0F)));
        recyclerView.setAdapter(adapter);
        return view;
    }

    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        public SpacingItemDecoration(int space) {
            spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The first item gets double spacing on its left and every item gets single spacing on
            // its right. With 11 dp converted to pixels, the strip starts 22 dp in and the tiles
            // are 11 dp apart.
            if (parent.getChildAdapterPosition(view) == 0) {//Left most item
                outRect.left = spacing * 2;
            }
            outRect.right = spacing;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the current background unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String bitmapFile = "";
            // 7: camera, 8: gallery
            switch (requestCode) {
               case 7:
                    bitmapFile = data.getStringExtra("result");
                    break;
                case 8:
                    ArrayList<String> paths = data.getStringArrayListExtra("result");
                    bitmapFile = paths.get(0);
                    break;
                default:
                    // A successful result with any request code other than 7 or 8 throws.
                    throw new IllegalStateException("Unexpected value: " + requestCode);
            }
            // Both sources end here with mode 3 and the picked file's path.
            activity.loadImage(bitmapFile, 3);
        }
    }
}
