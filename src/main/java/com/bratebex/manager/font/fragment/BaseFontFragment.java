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
}
