/*
 * A ListView with a text row at the top and another at the bottom, both added during construction.
 * A downward drag of more than 50dp that ends while the first row is showing calls onRefresh. Two
 * things call onLoadMore: scrolling to stop with the last row visible, and tapping the bottom row.
 * The flags mRefreshing and mLoading block repeat calls until the owner calls stopRefresh or
 * stopLoadMore. A load cannot start while a refresh is running.
 */
package com.example.shopsuzhouseller.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的 ListView：在顶部下拉时调用 onRefresh，滑到底部或点击底部的“查看更多”时调用
 * onLoadMore，各自只在开启时有效，并在 stopRefresh / stopLoadMore 之前不再重复调用；刷新中不加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * This is the drag threshold in dp. It is converted to pixels with the screen density, so at
	 * density 2 the finger has to move more than 100px.
	 */
	private static final int PULL_DISTANCE_DP = 50;
	private IXListViewListener mListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	/**
	 * mRefreshing is set in startRefresh and cleared only by stopRefresh. mLoading works the same
	 * way with startLoadMore and stopLoadMore.
	 */
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	private float mDownY;
	private TextView mHeaderText;
	private TextView mFooterText;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mHeaderText = addTextRow(context, true, "正在刷新...");
		mHeaderText.setVisibility(View.GONE);
		mFooterText = addTextRow(context, false, "查看更多");
		mFooterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list listens to its own scrolling to detect the end. A later setOnScrollListener
		// call replaces this listener, and after that reaching the end no longer loads more.
		super.setOnScrollListener(this);
	}

	/** 头部或底部的一行提示文字，放在容器里，隐藏时整行不占高度 */
	private TextView addTextRow(Context context, boolean header, String text) {
		LinearLayout row = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		// The padding is 12dp converted to pixels.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		row.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		if (header) {
			// The header and footer rows are passed as not selectable. They still count in
			// getCount(), so the footer is the last position in the list.
			addHeaderView(row, null, false);
		} else {
			addFooterView(row, null, false);
		}
		return textView;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Hiding the footer text collapses the row to zero height. The row itself stays in the
		// adapter.
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterText.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the vertical distance from the down point to the up point matters, and only when
		// position 0, the header row, is the first one visible. The touch is still passed on to
		// ListView so normal scrolling keeps working.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& ev.getY() - mDownY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
			startRefresh();
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		// If no listener is set, or a refresh is already running, nothing happens and the header
		// stays hidden.
		if (mEnablePullRefresh && !mRefreshing && mListener != null) {
			mRefreshing = true;
			mHeaderText.setVisibility(View.VISIBLE);
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// The footer text becomes "正在加载..." here and goes back to "查看更多" in stopLoadMore.
		if (mEnablePullLoad && !mLoading && !mRefreshing && mListener != null) {
			mLoading = true;
			mFooterText.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() includes the header and footer rows, so this fires when the footer row is
		// visible once scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
