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

/**
 * Vertical pager with one page per case. Each page hosts its own endless horizontal pager.
 */
public class CaseVAdapter extends PagerAdapter{

	private List<CaseEntity> cases;
	private Context context;
	private BitmapWorker bitmapWorker;
	
	public CaseVAdapter(Context context,List<CaseEntity> caseData){
		this.context=context;
		this.cases=caseData;
		
		// A single bitmap worker is shared by every case page this adapter creates.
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
	
	public List<CaseEntity> getData() {
		return cases;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
		
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		View view=LayoutInflater.from(context).inflate(R.layout.il_case_item_v, null);
	
		final JazzyViewPager viewPager=(JazzyViewPager) view.findViewById(R.id.vp_case);
		final TextView page_text=(TextView) view.findViewById(R.id.tv_page);
		
		// AutoPlayTask finds the current case's horizontal pager by this "vp_" plus position tag;
		// keep both formats in sync.
		viewPager.setTag("vp_"+position);
		viewPager.setPageTransformer(true, new FadeTransformer());
		
		FixedSpeedScroller fixedSpeedScroller=new FixedSpeedScroller(context);
		// Each page change animates over 2000 ms.
		fixedSpeedScroller.setmDuration(2000);
		viewPager.setScroller(fixedSpeedScroller);
		
		// The total is frames plus 1, counting the designer page and the frames but not the end
		// page.
		page_text.setText(context.getString(R.string.page_num, 1 + "", (cases.get(position).getFrames().size() + 1) + ""));
		
		final int orignalPosition=position;
		
		viewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Same cycle of frames plus 2 as CaseHAdapter. Example: with 3 frames, positions 0
				// to 3 show 1/4 to 4/4, and position 4, the end page, hides the label.
				int positioninside=arg0%(cases.get(orignalPosition).getFrames().size()+2);
				
				if(positioninside==cases.get(orignalPosition).getFrames().size()+1){
					page_text.setVisibility(View.GONE);
				}else{
					page_text.setVisibility(View.VISIBLE);
				}
				
				page_text.setText(context.getString(R.string.page_num,  positioninside + 1 + "", (cases.get(orignalPosition).getFrames().size() + 1) + ""));
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			// Casts the context to HomeActivity, so this adapter only works inside HomeActivity.
			@Override
			public void onPageScrollStateChanged(int arg0) {
				((HomeActivity) context).hideWhatermark();
			}
		});
		
		
		viewPager.setAdapter(new CaseHAdapter(context, cases.get(position), bitmapWorker,viewPager));
		container.addView(view);
		return view;
	}
	
}
