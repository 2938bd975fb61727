package com.bratebex.manager.font.fragment;

import androidx.fragment.app.Fragment;

public class BaseFontFragment extends Fragment {
	public void deactivate() {
		active = false;
	}

	public void activate() {
		active = true;
	}

	/**
	 * Both flags start false; here only activate and deactivate change active.
	 */
	boolean active = false;
	boolean pending = false;

	/**
	 * Set by the subclass once its view exists and cleared when the view goes.
	 */
	protected boolean isViewCreated = false;
	/**
	 * Set while the fragment's tab is the one shown: MainActivity calls onStart on the tab it
	 * selects and onDestroyView on the one it leaves.
	 */
	protected boolean isFragmentVisible = false;

	@Override
	public void onStart() {
		super.onStart();
		isFragmentVisible = true;
		onFragmentVisible();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isFragmentVisible = false;
		onFragmentInvisible();
	}

	/**
	 * The tab became visible; a subclass loads its list here once its view exists.
	 */
	public void onFragmentVisible() {
	}

	public void onFragmentInvisible() {
	}
}
