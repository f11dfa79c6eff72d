/*
 * A layout that places a content AdapterView or ScrollView between an inflated header, which it
 * adds first, and an inflated footer, which it appends last. It moves all of them by changing only
 * the header's top margin. The header starts with a negative margin equal to its height, so it
 * begins out of sight. onInterceptTouchEvent takes over a drag only when the content is at its top
 * or bottom, and it records pullDirection. onTouchEvent then shifts the margin. On release it
 * either pins the header or footer in view and shows the refreshing state, or snaps back. Pulling
 * up pushes the margin below -headerHeight, which raises every child and reveals the footer.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import renterix.me.lib.util.Logger;
import renterix.me.phone.R;

/**
 * 此ViewGroup必须含有3个子View,顺序分别如下：
 * 第一个View: 列表头部的View，可以为任何类型的View
 * 第二个View: 主内容View,目前仅支持AdapterView或者ScrollView
 * 第三个View: 列表脚部的View,可以为任何类型的View
 */
public class PullToRefreshView extends LinearLayout{   

	//顶部View
	private View headerView;
	//底部View
	private View footerView;
	//主内容View
	private AdapterView<?> contentAdapterView;
	/**
	 * checkChildViews sets this as well as, or instead of, contentAdapterView. The ScrollView
	 * checks in onInterceptTouchEvent run only when the adapter checks have not already decided.
	 */
	private ScrollView contentScrollView;
	private ImageView headerArrow;
	private ImageView footerArrow;
	private TextView headerText;
	private TextView footerText;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	/**
	 * These heights are measured once, before the first layout. The header rests at a top margin
	 * of -headerHeight. The footer is fully revealed once the margin reaches -(headerHeight +
	 * footerHeight).
	 */
	private int headerHeight;
	private int footerHeight;
	//Y轴方向最后的位置点
	private int lastY;
	//当前的刷新模式,none为不可刷新
	private int refreshType = 1;
	/**
	 * onInterceptTouchEvent compares refreshType with typeNone. setType(typeNone) lets every drag
	 * pass through to the content. Any other value, such as typeDefault, enables pulling.
	 */
	private static int typeNone =0;
	public static int typeDefault = 1;
	//刷新时View的状态常量
	private int headerState;
	/**
	 * headerState and footerState are 2 while dragging short of the threshold and 3 once past it,
	 * which shows "release to refresh". They become 4 after a release past the threshold. While
	 * either is 4, onInterceptTouchEvent stops intercepting.
	 */
	private int footerState;
	//刷新回调监听Listener
	private EmptyCallback headerListener;
	private PlaceholderListener footerListener;
	//下拉刷新动画
	private RotateAnimation rotateUpAnimation;
	//上拉刷新动画
	private RotateAnimation rotateDownAnimation;
	//pull操作,1为下拉(refresh),0为上拉(getMore)
	private int pullDirection;
	private LayoutInflater inflater;
	//标志是否正在刷新中
	private boolean isRefreshing = false;

	/**
	 * Both constructors build the animations and the header right away, so the header is child 0
	 * before any XML children are added.
	 */
	public PullToRefreshView(Context context) {
		super(context);
		initViews();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		initViews();
	}
	
	/**
	 * 初始化View组件
	 */
	private void initViews() {
		// These are two 250 ms linear half-turns about the arrow's centre. setFillAfter keeps the
		// arrow at its end angle after the animation finishes.
		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180,
				0, RotateAnimation.RELATIVE_TO_SELF,0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(250);
		rotateDownAnimation.setFillAfter(true);
		//实例化inflater
		inflater = LayoutInflater.from(getContext());
		//实例化头部
		headerView = inflater.inflate(R.layout.updown_header, this,false);
		headerArrow = (ImageView) headerView.findViewById(R.id.header_arrow);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progressbar);
		// The header has not been laid out yet, so it is measured by hand to learn its height.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,headerHeight);
		// A negative top margin equal to the header's height places it just above the visible
		// area.
		param.topMargin = -headerHeight;
	
		addView(headerView, param);
	}

	/**
	 * xml加载完成后调用，添加尾部View并检查子View
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This runs after the XML children have been added, so the footer lands at the last index.
		// It gets no negative margin; shifting the header margin is what brings it into view.
		footerView = inflater.inflate(R.layout.updown_footer, this,false);
		footerArrow = (ImageView) footerView.findViewById(R.id.footer_arrow);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,footerHeight);
		addView(footerView, param);
		
		// This must run after the footer is added, because the count it checks includes both
		// header and footer.
		checkChildViews();
	} 
	
	/**
	 * 检查childview,判断是否合乎要求
	 */
	private void checkChildViews(){
		int len = getChildCount();
		// Example: one XML child gives header, content and footer, a count of 3, which passes. No
		// XML children gives 2, which throws.
		if(len < 3){
			throw new IllegalArgumentException("this layout must contain 3 child views,and " +
					"AdapterView or ScrollView must in the second position!");
		}
		// The loop skips the last child, the footer. If several children qualify, the last match
		// of each type is kept.
		for (int i = 0; i < len - 1; i++) {
			View childView = getChildAt(i);
			if(childView instanceof AdapterView<?>){
				contentAdapterView = (AdapterView<?>)childView;
			}
			if(childView instanceof ScrollView){
				contentScrollView = (ScrollView)childView;
			}
		}    
		if(contentAdapterView == null && contentScrollView == null){
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}   
	
	/**
	 * 当加载出Viewgroup中的内容时，计算其height，便于下一步移动
	 * @param child
	 */
	private static void measureView(View child) {
		// A view with no layout params is treated as MATCH_PARENT (-1) wide and WRAP_CONTENT (-2)
		// tall.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(-1, -2);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, so only a fixed positive width becomes an
		// EXACTLY spec.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is used exactly. Otherwise the height is unconstrained and the
		// content decides it, and that is the value getMeasuredHeight later returns.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}  

	/**
	 * 拦截器，用来判断此view上下是否还能滚动
	 * return true表示拦截事件，交给onTouchEvent处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With refreshing disabled, nothing is intercepted and the content scrolls normally.
		if(refreshType != typeNone){
			boolean isIntercept = false;
			int curY = (int) ev.getRawY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// lastY uses raw screen coordinates, so moving this layout does not shift the
				// reference point. MOVE events here do not update it, so diff is measured from the
				// press.
				lastY = curY;
				break;
			case MotionEvent.ACTION_MOVE:				
				//下滑的偏移量
				int diff = curY - lastY;
				// A positive diff means the finger moved down (refresh), a negative one means it
				// moved up (load more). Zero leaves isIntercept false.
				if(diff != 0){
					//主内容View已经决定是否拦截时直接跳出，不再检查ScrollView
					checkContent: {
						// While a header or footer refresh is showing (state 4), nothing is
						// intercepted.
						if(headerState == 4 ||footerState == 4){
							isIntercept = false;
							break checkContent;
						}
						if(contentAdapterView != null){
							if(diff > 0){
								//当AdapterView的第一个可视item处于顶部的位置时，下拉有效且拦截事件
								View child = contentAdapterView.getChildAt(0);
								if(child == null){
									//还没有数据时不拦截
									isIntercept = false;
									break checkContent;
								}
								else if( contentAdapterView.getFirstVisiblePosition() == 0 &&
									 	 child.getTop() == 0){
									 	 pullDirection = PULL_DOWN_STATE;
									 	 isIntercept = true;
									 	 break checkContent;
								}else {
									// This allows a small slack. With a paddingTop of 10, a first
									// child whose top is anywhere from 2 to 18 still counts as at
									// the top.
									int top = child.getTop();
									int padding = contentAdapterView.getPaddingTop();
									if ( contentAdapterView.getFirstVisiblePosition() == 0 &&
											 Math.abs(top - padding) <= 8) {
										pullDirection = PULL_DOWN_STATE;
										isIntercept = true;
										break checkContent;
									}
								}									   
							}
							else if(diff < 0){
								//当childView到达滚动的最下端时，拦截
								View lastChild = contentAdapterView.getChildAt(contentAdapterView.getChildCount() - 1);
								Logger.info("PullToRefreshView", "lastChild"+lastChild);
								if(lastChild == null){											
									//还没有数据时不拦截
									isIntercept = false;
									break checkContent;
								}
								else {
									// Pull-up qualifies when the last laid-out item is the
									// adapter's last and its bottom is within this view's height.
									// It also qualifies when that item is the second-to-last and
									// its bottom is at most one pixel beyond. Example with 20
									// items and a height of 800: position 19 with bottom 800
									// qualifies, and so does position 18 with bottom 801.
									Logger.info("PullToRefreshView", "bottom"+
											lastChild.getBottom()+
											"h"+
											this.getHeight());
									Logger.info("PullToRefreshView", "positon"+contentAdapterView.getLastVisiblePosition()+
											"count"+(contentAdapterView.getCount()-1));
									//当AdapterView最后一个可视Item为整个countItem项时
									if(lastChild.getBottom() <= this.getHeight() &&
											contentAdapterView.getLastVisiblePosition() ==
											 	contentAdapterView.getCount()-1||
											lastChild.getBottom()-1 <= this.getHeight()&&
											contentAdapterView.getLastVisiblePosition() ==
												contentAdapterView.getCount()-2)
									{
										Logger.info("PullToRefreshView", "PULL_UP_STATE");
										pullDirection = PULL_UP_STATE;
										isIntercept = true;
										break checkContent;
									}					
								}	
							}									
						}
						
						// This is reached when there is no AdapterView, or when the adapter checks
						// did not break out of the block.
						if(contentScrollView != null){
							View scrollChild = contentScrollView.getChildAt(0);
							// A scrollY of 0 means the ScrollView is at its top.
							if(diff > 0 && contentScrollView.getScrollY() == 0){
								//表示手势向顶部滑动，且到达顶部,此时为下拉刷新
								pullDirection = PULL_DOWN_STATE;
								isIntercept = true;
							}
							else if(diff < 0 ){
								// The bottom counts as reached when the child's height fits within
								// this layout's height plus the scroll offset. Example: child
								// 1500, height 1000 and scrollY 500 give 1500 <= 1500.
								if(scrollChild.getMeasuredHeight() <= getHeight() + contentScrollView.getScrollY()){
									//滚动到底部，此时为上拉刷新
									pullDirection = PULL_UP_STATE;
									isIntercept = true;
								}
							}
						}
					}
				}
				break;
			default:
			}
			return isIntercept;
		}
		else
		return false;
	}
	
	/**
	 * These are the values of pullDirection. It keeps its last value until an intercepting move
	 * sets it again.
	 */
	private static final int PULL_DOWN_STATE = 1;
	private static final int PULL_UP_STATE = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		if (isRefreshing) {
			return true;
		}
		// Raw Y keeps the same coordinate space as the lastY recorded in onInterceptTouchEvent.
		int curY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			//拿出header的LayoutParams
			int topMargin =  ((LinearLayout.LayoutParams) headerView
					.getLayoutParams()).topMargin;
			//二判定范围
			if(pullDirection == PULL_DOWN_STATE){
				// A margin of 0 or more means the whole header was dragged into view. The header
				// is then held at exactly 0, and the arrow is swapped for the progress bar.
				if (topMargin >= 0) {
					headerState = 4;
					setHeaderTopMargin(0);
					headerArrow.setVisibility(View.GONE);
					headerArrow.clearAnimation();
					headerArrow.setImageDrawable(null);
					headerProgress.setVisibility(View.VISIBLE);
					if (headerText != null) headerText.setText(R.string.refreshing_str);
					if (headerListener != null) {
						EmptyCallback listener = headerListener;
					}
					 
				}   
				else{
					// If released before the header was fully shown, snap back to the hidden
					// resting margin.
					setHeaderTopMargin(-headerHeight);
				}
			}
			else if(pullDirection == PULL_UP_STATE){
				// Pulling up drives the margin negative, and the footer is fully shown once its
				// magnitude reaches headerHeight + footerHeight. Example: a header of 60 and a
				// footer of 50 need a margin of -110 or lower.
				if(Math.abs(topMargin)>= (headerHeight+footerHeight)){
					footerState = 4;
					// This holds the layout shifted by exactly header plus footer, so the footer
					// stays in view while footerState is 4.
					setHeaderTopMargin(-(headerHeight+footerHeight));
					footerArrow.setVisibility(View.GONE);
					footerArrow.clearAnimation();
					footerArrow.setImageDrawable(null);
					footerProgress.setVisibility(View.VISIBLE);
					if (footerText != null) footerText.setText(R.string.refreshing_str);
					if (footerListener != null) {
						PlaceholderListener listener = footerListener;
					}
				}   
				else{
						// A short pull returns to the resting margin.
						setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Unlike onInterceptTouchEvent, this handler updates lastY after each move, so m is
			// the step since the previous event.
			int m = curY - lastY;
			
			if(pullDirection == PULL_DOWN_STATE){
				//刷新操作
				Logger.info("PullToRefreshView"," pull down!parent view move!");
				int topMargin2 = movePullView(m);				
				// The label and arrow are only restarted on the first move past the threshold;
				// state 3 records that this has already happened.
				if (topMargin2 >= 0 && headerState != 3) {
					if (headerText != null) headerText.setText(R.string.release_to_refresh);
					headerArrow.clearAnimation();
					headerArrow.startAnimation(rotateUpAnimation);
					headerState = 3;                                           
				}
				else if(topMargin2 <0 && topMargin2 >-headerHeight){
					headerArrow.clearAnimation();
					headerArrow.startAnimation(rotateUpAnimation);
					headerState = 2;
				}
			}
			
			else if(pullDirection == PULL_UP_STATE){
				
				//加载更多数据操作
				Logger.info("PullToRefreshView","pull up!parent view move!");
				int topMargin2 = movePullView(m);
				// The footer uses the same combined-height threshold as the release handling.
				if (Math.abs(topMargin2) >= (headerHeight+footerHeight) && footerState != 3) {
					if (footerText != null) footerText.setText(R.string.release_to_refresh);
					footerArrow.clearAnimation();
					footerArrow.startAnimation(rotateUpAnimation);
					footerState = 3;
				}
				else if(Math.abs(topMargin2) < (headerHeight+footerHeight) ){
					footerArrow.clearAnimation();
					footerArrow.startAnimation(rotateUpAnimation);
					footerState = 2;
				}
			}
			// Stored so the next MOVE computes an incremental step.
			lastY = curY;
			break;
		}
		return super.onTouchEvent(event);
	}
	/**
	 * used to move this ViewGroup
	 * @param diff
	 * @return
	 */
	private int movePullView(int diff) {
		// The drag is damped to 30% and truncated toward zero by the int cast. A margin of -100
		// with a diff of 50 gives -85. A diff of -1 gives -100.3, which truncates back to -100.
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		float x = params.topMargin + diff * 0.3f;
		//diff>0 this ViewGroup goes down
		//diff<0 this ViewGroup goes up
		int newTopMargin;  
		//the distance of ViewGroup moving top must less than headerView's height
		if(diff>0 && pullDirection == PULL_UP_STATE && Math.abs(params.topMargin)<=headerHeight){
			newTopMargin = params.topMargin;
		}
		//the distance of ViewGroup moving down must less than footerView's height
		else if(diff<0 && pullDirection == PULL_DOWN_STATE && Math.abs(params.topMargin)>=headerHeight){
			newTopMargin = params.topMargin;
		}
		else{
			//parent view continue move
			params.topMargin = (int) x;
			// Setting the params again is what makes the layout pick up the new margin.
			headerView.setLayoutParams(params);
			invalidate();
			newTopMargin = params.topMargin;
		}
		return newTopMargin;
	}
	
	/**
	 * Used on release to jump straight to 0, -headerHeight or -(headerHeight + footerHeight)
	 * without damping.
	 */
	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}
	
	public void setType(int type) {
		refreshType = type;
	}
	
	public void setLastUpdated(CharSequence lastUpdated) {
	}
	//设置下拉刷新的回调
	public void setOnHeaderRefreshListener(EmptyCallback headerListener) {
		this.headerListener = headerListener;
	}
	//设置上拉刷新的回调
	public void setOnFooterRefreshListener(PlaceholderListener footListener) {
		this.footerListener = footListener;
	}
	
}
