/*
 * Vertical pager adapter with one page per case. Each page holds its own JazzyViewPager driven by
 * a CaseHAdapter, with a fade transformer, a scroller fixed at 2000 ms and a page counter label.
 * The inner pager is tagged "vp_<position>" so AutoPlayTask can find it, and one BitmapWorker is
 * shared by all the inner adapters. The context must be a HomeActivity, since the scroll state
 * callback casts it.
 */
package com.fendanex.acorn.page.collection;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroren.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.bitmap.BitmapWorkerProvider;
import com.fendanex.acorn.page.HomeActivity;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.viewpager.FixedSpeedScroller;
import com.fendanex.acorn.ui.viewpager.JazzyViewPager;
import com.fendanex.acorn.ui.viewpager.ScrollViewPager;

import java.util.List;

public class CaseVAdapter extends PagerAdapter{

	private List<CaseEntity> cases;
	private Context context;
	private BitmapWorker bitmapWorker;
	
	public CaseVAdapter(Context context,List<CaseEntity> caseData){
		this.context=context;
		this.cases=caseData;
		
		// One worker per adapter, handed to every CaseHAdapter it creates.
		bitmapWorker=BitmapWorkerProvider.initBitmapWorker();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);	
	}

	@Override
	public int getCount() {
		return cases.size();
	}
	
	/**
	 * Returns the list itself; AutoPlayTask reads the current case from it.
	 */
	public List<CaseEntity> getData() {
		return cases;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
		
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		View view=LayoutInflater.from(context).inflate(R.layout.il_case_item_v, null);
	
		final JazzyViewPager viewPager=(JazzyViewPager) view.findViewById(R.id.vp_case);
		final TextView pageText=(TextView) view.findViewById(R.id.tv_page);
		
		// AutoPlayTask looks pagers up by this exact tag, so the two must stay in sync.
		viewPager.setTag("vp_"+position);
		viewPager.setPageTransformer(true, new FadeTransformer());
		
		FixedSpeedScroller fixedSpeedScroller=new FixedSpeedScroller(context);
		fixedSpeedScroller.setDuration(2000);
		viewPager.setScroller(fixedSpeedScroller);
		
		// The counter spans frames+1 pages, the first page plus the frames, leaving out the end
		// page; it starts at 1.
		pageText.setText(context.getString(R.string.page_num, 1 + "", (cases.get(position).getFrames().size() + 1) + ""));
		
		viewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int item) {
				// With 3 frames: item 4 is the end page, so the label is hidden; item 6 gives 1
				// and shows page 2 of 4.
				int positionInside=item%(cases.get(position).getFrames().size()+2);
				
				if(positionInside==cases.get(position).getFrames().size()+1){
					pageText.setVisibility(View.GONE);
				}else{
					pageText.setVisibility(View.VISIBLE);
				}
				
				pageText.setText(context.getString(R.string.page_num,  positionInside + 1 + "", (cases.get(position).getFrames().size() + 1) + ""));
			}
			
			@Override
			public void onPageScrolled(int item, float offset, int offsetPixels) {
				
			}
			
			// Any scroll state change on an inner pager hides the watermark.
			@Override
			public void onPageScrollStateChanged(int state) {
				((HomeActivity) context).hideWatermark();
			}
		});
		
		
		// A new adapter is created whenever this page is built, so a recreated case page starts a
		// new inner pager.
		viewPager.setAdapter(new CaseHAdapter(context, cases.get(position), bitmapWorker,viewPager));
		container.addView(view);
		return view;
	}
	
}
