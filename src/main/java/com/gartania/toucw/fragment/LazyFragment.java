/*
 * Keeps the ViewPager visibility hint in isVisible and calls lazyLoad every time the fragment is
 * marked visible to the user.
 */
package com.gartania.toucw.fragment;

import android.os.Bundle;

/**
 * 在ViewPager中可见时才加载数据的Fragment
 */
public abstract class LazyFragment extends BaseFragment {

	protected boolean isVisible;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picks up a hint that was set before onCreate; lazyLoad is not called from here.
		isVisible = getUserVisibleHint();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisible) {
			lazyLoad();
		}
	}

	protected abstract void lazyLoad();
}
