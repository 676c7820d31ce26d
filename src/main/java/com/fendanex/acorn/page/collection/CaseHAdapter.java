/*
 * Pager adapter for one case's horizontal pages: a first page with the designer's details, one
 * page per frame, then an end page, repeated without end since the count is Integer.MAX_VALUE.
 * Each absolute position is reduced modulo frames+2 to pick the kind of page. Every created view
 * is registered with the JazzyViewPager under its absolute position and unregistered when
 * destroyed. Images load through the BitmapWorker passed in by CaseVAdapter.
 */
package com.fendanex.acorn.page.collection;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroren.bitmapworker.core.BitmapConfig;
import com.elroren.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseImage;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.bitmap.BitmapWorkerProvider;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.ScaleImageView;
import com.fendanex.acorn.ui.viewpager.JazzyViewPager;

public class CaseHAdapter extends PagerAdapter{

	private Context context;
	private BitmapConfig avatarConfig;
	private CaseEntity caseEntity;
	private BitmapWorker bitmapWorker;
	private JazzyViewPager viewPager;
	
	public CaseHAdapter(Context context,CaseEntity caseEntity,BitmapWorker bitmapWorker,JazzyViewPager viewPager){
		this.context=context;
		this.caseEntity=caseEntity;
		this.viewPager=viewPager;
		this.bitmapWorker=bitmapWorker;
		
		// Used only for the designer avatar; the other images pass a null config.
		avatarConfig = BitmapWorkerProvider.getAvatarBitmapConfig();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Unregisters the position first, so the pager keeps no entry for a removed view.
		viewPager.removeObjectForPosition(position);
		container.removeView((View) object);	
	}

	@Override
	public int getCount() {
		// Gives near-endless paging; the cycle comes from the modulo in instantiateItem.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		// 循环显示：首页（设计师信息）、各帧、末页
		int positionInside=position%(caseEntity.getFrames().size()+2);
		// Example with 2 frames, a cycle of 4: position 5 gives 1, the first frame; position 7
		// gives 3, the end page; position 8 gives 0, the first page.
		if(positionInside==0){
			view=createFirstView();
		}else if(positionInside==caseEntity.getFrames().size()+1){
			view=createLastView();
		}else{
			view=createFrameView(positionInside);
		}
		container.addView(view);
		// Registered under the absolute position, not the position within the cycle.
		viewPager.setObjectForPosition(view, position);
		return view;
	}
	
	private View createFirstView(){
		View view=LayoutInflater.from(context).inflate(R.layout.il_case_item_h_first, null);
		
		TextView titleText=(TextView) view.findViewById(R.id.text_title);
		TextView companyText=(TextView) view.findViewById(R.id.text_company);
		TextView nameText=(TextView) view.findViewById(R.id.text_name);
		TextView telText=(TextView) view.findViewById(R.id.text_tel);
		
		ImageView avatarImage=(ImageView) view.findViewById(R.id.iv_avatar);
		ScaleImageView image=(ScaleImageView) view.findViewById(R.id.iv_icon);
		View telLayout=view.findViewById(R.id.ll_tel);
		
		// Makes the image a square of MLApplication.shortSide; the cast assumes a LinearLayout
		// parent in this layout.
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) image.getLayoutParams();
		layoutParams.height=MLApplication.shortSide;
		layoutParams.width=MLApplication.shortSide;
		
		DesignerEntity designer=caseEntity.getDesigner();
		
		titleText.setText(caseEntity.getTitle());
		companyText.setText(designer.getTitle());
		nameText.setText(designer.getName());
		// TextUtils.isEmpty is true for null too, so a missing mobile number hides the whole phone
		// row.
		if(TextUtils.isEmpty(designer.getMobile())){
			telLayout.setVisibility(View.GONE);
		}else{
			telLayout.setVisibility(View.VISIBLE);
			telText.setText(designer.getMobile());
		}
		// The company text is set before this check and then hidden when empty.
		if(TextUtils.isEmpty(designer.getTitle())){
			companyText.setVisibility(View.GONE);
		}else{
			companyText.setVisibility(View.VISIBLE);
		}
		
		bitmapWorker.loadImage(image, image, caseEntity.getRoomTypeImage(), null);
		bitmapWorker.loadImage(avatarImage, designer.getAvatarUrl(), avatarConfig);
		
		return view;
	}
	
	private View createLastView(){
		return LayoutInflater.from(context).inflate(R.layout.il_case_item_h_last, null);
	}
	
	/**
	 * position is the place within the cycle, 1 to the frame count, so the frame index is
	 * position-1; cycle position 1 shows frame 0.
	 */
	private View createFrameView(int position){
		View view=LayoutInflater.from(context).inflate(R.layout.il_case_item_h, null);
		
		ScaleImageView image=(ScaleImageView) view.findViewById(R.id.iv_icon);
		TextView text=(TextView) view.findViewById(R.id.tv_content);
		
		// This layout needs RelativeLayout params, unlike the first page.
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) image.getLayoutParams();
		layoutParams.height=MLApplication.shortSide;
		layoutParams.width=MLApplication.shortSide;
		
		CaseImage caseImage=caseEntity.getFrames().get(position-1);
		
		text.setText(caseImage.getDesc());
		bitmapWorker.loadImage(image, image, caseImage.getImageUrl(), null);
		
		return view;
	}

}
