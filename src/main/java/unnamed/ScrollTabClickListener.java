/*
 * Reads the clicked view's tag as an Integer index and selects that tab in the scroll view,
 * passing true. A view with no tag throws on unboxing.
 */
package unnamed;

import android.view.View;

import cn.melvono.vip.feng.ui.view.MyHorizontalScrollView;

public class ScrollTabClickListener implements View.OnClickListener {
	final MyHorizontalScrollView scrollView;

	private ScrollTabClickListener(MyHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * The second argument is unused; this only delegates.
	 */
	public ScrollTabClickListener(MyHorizontalScrollView scrollView,
			ScrollTabClickListener ignored) {
		this(scrollView);
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		scrollView.select(index, true);
	}
}
