/*
 * Hosts a two-tab pager inside EditTextActivity whose pages depend on the EDIT_TYPE argument
 * passed to newInstance. Page 0 is always a TextColorFragment built with that type. Page 1 is a
 * TextEditFragment when the type is 1 and a SelectBgWallpaperFragment otherwise, and the tab
 * titles follow the same choice. Selecting a tab, or calling refreshPage, asks the fragment behind
 * the selected tab to refresh its preview. onCreateView must run before refreshPage, since the tab
 * layout and page fragments are created there.
 */
package com.bratebex.manager.font.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.bratebex.manager.font.R;
import com.bratebex.manager.font.ui.widget.NoScrollViewPager;
import com.bratebex.manager.font.util.AppLogger;

/**
 * 带两个Tab的分页fragment
 */
public class TabPageFragment extends BaseFragment {
    private String[] tabTitles;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    private TextEditFragment textFragment;
    private SelectBgWallpaperFragment wallpaperFragment;
    private TextColorFragment colorFragment;

    /**
     * Stays 1 when no arguments were set; otherwise it is read from EDIT_TYPE in onCreateView.
     */
    private int editType = 1;

    //切换时，已选tab
    private void activateTab(int tab){
        // Maps a tab index to the fragment shown on it. With type 1, tab 1 is the text-size page;
        // with type 2, it is the wallpaper page. Any other type refreshes nothing.
        if(editType == 1){
            if(tab==0){
                colorFragment.refreshPreview();
            }else{
                textFragment.refreshPreview();
            }
        }else if(editType == 2){
            if(tab==0){
                colorFragment.refreshPreview();
            }else{
                wallpaperFragment.refreshPreview();
            }
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPage(){
        // Refreshes the page under the selected tab, then advances the activity's flipper to its
        // next child.
        activateTab(tabLayout.getSelectedTabPosition());
        activity.flipper.showNext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // A bundle lacking EDIT_TYPE gives 0 here, which then takes the background titles
            // below.
            this.editType = args.getInt("EDIT_TYPE");           //编辑类型
        }
        if(editType==1){
            tabTitles = new String[]{getString(R.string.common_text_color), getString(R.string.common_text_size)};
        }else{
            tabTitles = new String[]{getString(R.string.common_bg_solid_color), getString(R.string.common_bg_wallpaper)};
        }
        View root = inflater.inflate(R.layout.fragment_tab_page, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);

        //Pager
        textFragment = TextEditFragment.newInstance();  //文本编辑
        // Each fragment field is replaced on every onCreateView, so activateTab always calls the
        // instances the current adapter hands out.
        wallpaperFragment = SelectBgWallpaperFragment.newInstance();
        colorFragment = TextColorFragment.newInstance(editType);
        // Page 0 is always colorFragment; page 1 depends on editType; the page count follows
        // tabTitles, which always has two entries.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager())     //设置当前的Adapter
        {
            @Override
            //tab数量 2
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int i) {
                AppLogger.logDebug("FragmentPagerAdapter", "EditTextStickerFragment,getItem,position:" + i);
                if (i == 0) {   //字体
                    return colorFragment;
                } else if (i == 1) { //文字
                    if (editType == 1) {
                        return textFragment;
                    } else {
                        return wallpaperFragment;
                    }
                }
                // Only reached for a position other than 0 or 1, which the two-entry tabTitles
                // never produces.
                return null;
            }
        });

        //TabLayout
        tabLayout.addTab(tabLayout.newTab());   //添加Tab
        tabLayout.addTab(tabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the pager adapter, which supplies no page
        // titles. That is why the loop below sets each tab's text and tag afterwards.
        tabLayout.setupWithViewPager(viewPager);  //关联tabLayout和NoScrollViewPager(ViewPager)
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The tag holds the tab index, which onTabSelected reads back and casts to int.
                tab.setTag(i);   //0 1
                tab.setText(tabTitles[i]);  //设置tab的标题
            }
        }
        //Tab监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index =(int)tab.getTag();
                activateTab(index);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static TabPageFragment newInstance(int editType) {
        TabPageFragment fragment = new TabPageFragment();
        Bundle args = new Bundle();
        args.putInt("EDIT_TYPE", editType);
        fragment.setArguments(args);
        return fragment;
    }
}
