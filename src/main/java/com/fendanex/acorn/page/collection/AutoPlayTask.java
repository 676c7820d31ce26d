/*
 * Runnable that advances an automatic slideshow of cases. Each run moves the current case's
 * horizontal pager one page forward or, when that pager sits on its end page, moves the vertical
 * pager to the next case, wrapping to the first, and shows a toast. It then passes the horizontal
 * pager and 8000 ms to HomeActivity.scrollNextPage, so the context must be a HomeActivity. A
 * cancelled run, or one that cannot find the pager, does nothing, including that call.
 */
package com.fendanex.acorn.page.collection;

import android.content.Context;
import android.widget.Toast;

import com.fendanex.acorn.device.ToastFactory;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.page.HomeActivity;
import com.fendanex.acorn.ui.viewpager.ScrollViewPager;
import com.fendanex.acorn.ui.viewpager.VerticalViewPager;

public class AutoPlayTask implements Runnable {
    private VerticalViewPager viewPager;
    private boolean cancelled;
    private Context context;
    private String toastPrefix;
    
    public AutoPlayTask(Context context, VerticalViewPager viewPager, String toastPrefix){
        this.viewPager = viewPager;
        this.context = context;
        this.toastPrefix = toastPrefix;
    }
    
    @Override
    public void run() {
        if(!cancelled){
            //首先查找当前页面的HorizontalViewPager
            ScrollViewPager framePager = (ScrollViewPager)viewPager.findViewWithTag("vp_" + viewPager.getCurrentItem());
            
            if(framePager!=null){
                CaseVAdapter caseAdapter = (CaseVAdapter) viewPager.getAdapter();
                CaseEntity caseEntity = caseAdapter.getData().get(viewPager.getCurrentItem());
                
                //如果当前page是水平翻页的最后一项，播放下一个案例
                if(framePager.getCurrentItem()%(caseEntity.getFrames().size()+2)==caseEntity.getFrames().size()+1){
                	// With a single case, stepping past the end page lands on position 0 of the
                	// next cycle, the case's first page again.
                	if(caseAdapter.getCount()==1){
                		framePager.setCurrentItem(framePager.getCurrentItem() + 1, true);
                	}else if(caseAdapter.getCount()==2){
                		// With two cases, the other case's pager may still be left on its end page
                		// from an earlier pass, so it is pushed one step onto its first page.
                		if(viewPager.getCurrentItem()==caseAdapter.getCount()-1){
                			viewPager.setCurrentItem(0);
                		}else{
                			viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
                		}
                		
                		// Fetches the horizontal pager of the newly current case.
                		framePager=(ScrollViewPager) viewPager.findViewWithTag("vp_" + viewPager.getCurrentItem());
                		CaseEntity nextCase=caseAdapter.getData().get(viewPager.getCurrentItem());
                		
                		if(framePager.getCurrentItem()%(nextCase.getFrames().size()+2)==nextCase.getFrames().size()+1){
                			framePager.setCurrentItem(framePager.getCurrentItem()+1,true);
                		}
                		ToastFactory.getCenterLargeToast(context, toastPrefix+"下一个案例", Toast.LENGTH_SHORT).show();
                	}else{
                		// With three or more cases, the last case wraps to the first without
                		// animation; any other case scrolls with animation.
                		if(viewPager.getCurrentItem()==caseAdapter.getCount()-1){
                			viewPager.setCurrentItem(0);
                		}else{
                			viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
                		}
                		ToastFactory.getCenterLargeToast(context, toastPrefix+"下一个案例", Toast.LENGTH_SHORT).show();
                	}
                }else{  //翻动当前的水平页面
                    framePager.setCurrentItem(framePager.getCurrentItem()+1, true);
                }
                
                ((HomeActivity)context).scrollNextPage(framePager,8*1000);
            }
        }
    }
    
    /**
     * Takes effect at the next run; a running slideshow stops there.
     */
    public void setCancelPlay(boolean cancel){
        this.cancelled = cancel;
    }
    
    public void setToastPrefix(String toastPrefix){
        this.toastPrefix = toastPrefix;
    }
    
    public void setViewPager(VerticalViewPager viewPager){
        this.viewPager = viewPager;
    }
}
