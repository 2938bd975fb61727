/*
 * Base for fragments hosted by EditTextActivity. onAttach casts the host once into the shared
 * activity field, so subclasses can use that field directly afterwards.
 */
package com.bratebex.manager.font.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bratebex.manager.font.ui.activity.EditTextActivity;

/**
 * 基类,统一做EditTextActivity的类型转换
 */
public abstract class BaseFragment extends Fragment {
    protected EditTextActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getEditActivity();
    }

    /**
     * 统一做EditTextActivity的类型转换
     * @return EditTextActivity
     */
    protected EditTextActivity getEditActivity() {
        // The cast happens only while the field is null, so later calls return the cached
        // reference.
        if (activity == null) {
            activity = (EditTextActivity) getActivity();
        }
        return activity;
    }
}
