/*
 * Shows home-screen cases in a vertical pager driven by remote-control keys: down and up move
 * between cases, center or enter toggles auto-play, and menu opens the filter screen. Data is
 * loaded through a ReadHistoryLoader and request actions, and results arrive in handleResult,
 * where request id 9000 or 2011 replaces the adapter and 9001 appends a further page. Auto-play
 * posts an AutoPlayTask on playHandler, and the same handler runs the delayed play and stop icon
 * messages. The filter screen's reply updates the shared roomId, styleName, filterType,
 * filterExtra and extraName fields, and these feed the reloads and the toasts.
 */
package com.fendanex.acorn.page;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alverel.httpoperation.OperationResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.ReadHistoryLoader;
import com.fendanex.acorn.device.DialogUtil;
import com.fendanex.acorn.device.ToastFactory;
import com.fendanex.acorn.bitmap.BitmapWorkerProvider;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.base.BaseActivity;
import com.fendanex.acorn.page.collection.AutoPlayTask;
import com.fendanex.acorn.page.collection.CaseVAdapter;
import com.fendanex.acorn.page.filter.FilterActivity;
import com.fendanex.acorn.request.DesignerCollectionsAction;
import com.fendanex.acorn.request.DesignerPageAction;
import com.fendanex.acorn.tv.R;
import com.fendanex.acorn.ui.ProgressView;
import com.fendanex.acorn.ui.viewpager.FixedSpeedScroller;
import com.fendanex.acorn.ui.viewpager.ScrollViewPager;
import com.fendanex.acorn.ui.viewpager.VerticalViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity
{
    @ViewInject(R.id.vp_case)
    private VerticalViewPager caseViewPager;
    
    @ViewInject(R.id.operator_tip)
    private View operatorTip;
    
    @ViewInject(R.id.iv_watermark)
    private ImageView watermarkView;
    
    @ViewInject(R.id.rl_body)
    private RelativeLayout bodyLayout;

    @ViewInject(R.id.view_loading)
    private ProgressView  loadingView;
    
    @ViewInject(R.id.iv_play)
    private ImageView playView;
    /**
     * Animation currently started by playTipAnimation; resetPlayView cancels it and clears this
     * field so the play icon can be restored.
     */
    private AnimatorSet animatorSet;
    
    
    @ViewInject(R.id.iv_stop)
    private ImageView  stopView;

    private CaseVAdapter caseAdapter;
    
    /**
     * Runnable posted on playHandler to advance cases; it is created on the first play, reused
     * afterwards and stopped through setCancelPlay.
     */
    private AutoPlayTask casePlayer;
    
    /**
     * Network case loader built with this activity's operation listener; it is used for both the
     * refresh and the next-page loads.
     */
    private ReadHistoryLoader caseDataCache;
    
    /**
     * True from startPlay until stopPlay; the center and enter keys choose between the two on this
     * flag.
     */
    private boolean playing = false;
    
    /**
     * Mirrors the loading indicator; while true, pressing down on the last case does nothing
     * rather than requesting another page.
     */
    private boolean loading;
    
    /**
     * True while the pager holds one designer's works, so the down key reports no more cases
     * instead of paging.
     */
    private boolean designerMode = false;
    
    /**
     * Current filter selection sent back to the filter screen: a DesignerEntity, a room id, a
     * style name, or null when no filter is set.
     */
    private Serializable filterExtra;
    
    /**
     * -1 means no room filter.
     */
    private int roomId = -1;
    
    private String styleName = "";
    
    /**
     * 0 for no filter, 1 for designer, 2 for style, 3 for room; sent as the "select" extra.
     */
    private int filterType = 0;
    
    /**
     * Label of the current filter; it prefixes the navigation toasts and the auto-play toasts.
     */
    private String extraName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Keeps the screen on while this window is shown, so auto-play is not cut off by the
        // display sleeping.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
       
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the filter screen is started for a result, with request code 1; its "action" extra
        // selects designer (1), room or style (2), or clearing (3).
        if(resultCode==RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    int action = data.getIntExtra("action", -1);
                    extraName = data.getStringExtra("extra_name");
                    if(!TextUtils.isEmpty(extraName))
                    {
                        ToastFactory.getCenterLargeToast(HomeActivity.this, extraName, Toast.LENGTH_SHORT).show();
                    }
                    switch(action)
                    {
                        // Designer filter: loads that designer's works. filterType becomes 1 even
                        // when no designer came back.
                        case 1:
                            DesignerEntity designer = (DesignerEntity) data.getSerializableExtra("designer");
                            filterExtra = designer;
                            if(designer != null)
                            {
                                loadDesignerWorks(designer);
                            }
                            filterType = 1;
                            break;
                        case 2:
                            int roomId = data.getIntExtra("extra_room", -1);
                            String styleName = data.getStringExtra("extra_style");
                            this.roomId = roomId;
                            this.styleName = styleName;
                            // The style check runs second, so when both are set the style wins.
                            // For example, room 5 plus a style ends with type 2 and the style as
                            // filterExtra. If neither is set, the previous type and extra are
                            // kept.
                            if(roomId != -1)
                            {
                                filterType = 3;
                                filterExtra = roomId;
                            }
                            if(!TextUtils.isEmpty(styleName))
                            {
                                filterType = 2;
                                filterExtra = styleName;
                            }
                            loadData();
                            break;
                        // Clears all filters. loadData runs before the remaining fields reset, but
                        // it reads only roomId and styleName, which are already cleared.
                        case 3:
                            this.roomId = -1;
                            this.styleName = "";
                            loadData();
                            filterType = 0;
                            extraName = "";
                            filterExtra = null;
                            break;
                    }
                    break;
            }
        }  
    }
    
    
    /**
     * Stores the state in loading, which onKeyDown checks, then starts or completes the progress
     * view.
     */
    private void showLoading(boolean loading)
    {
        this.loading = loading;
        if(loading)
        {
            this.loadingView.startLoading();
            this.loadingView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.loadingView.loadingComplete(true);
            this.loadingView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 拉取单个设计师的全部数据
     */
    public void loadDesignerWorks(DesignerEntity designer)
    {
        designerMode = true;
        showLoading(true);
        doRequest(new DesignerCollectionsAction(designer));
    }
    
    @Override
    protected void preInit()
    {
        super.preInit();
        this.setContentView(R.layout.il_home);
    }

    @Override
    public void onBackPressed()
    {
        // Back does not call super. It only opens the exit dialog, and the activity finishes when
        // the confirm listener runs, after the shared designer list is cleared and the page
        // counter is reset to 1.
        DialogUtil.showExitSystem(this, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
              
                MLApplication.designers.clear();
                MLApplication.pageStart = 1;
                DialogUtil.closeProgressDialog();
                finish();
            }
        });
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().addToBackStack("");
    }

    @Override
    protected void onDestroy()
    {
        // Clears the bitmap memory cache, then cancels the player and removes its pending post so
        // it cannot advance the pager after destruction.
        super.onDestroy();
        BitmapWorkerProvider.initBitmapWorker().clearMemoryCache();
        if(casePlayer != null)
        {
            casePlayer.setCancelPlay(true);
            playHandler.removeCallbacks(casePlayer);
            casePlayer = null;
        }
    }
    
    @Override
    protected void handleNotOkay(long requestId, Bundle reqBundle, int errCode,String errString)
    {
        // Clears the loading flag on failure; otherwise the down key on the last case would stay
        // ignored.
        super.handleNotOkay(requestId, reqBundle, errCode, errString);
        showLoading(false);
    }

    /**
     * Message 2 starts the shrink animation of the play icon. Message 3 hides the play icon and
     * the view carried in msg.obj. casePlayer is also posted on this handler.
     */
    private Handler playHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 2:
                    playTipAnimation(playView);
                    break;
                case 3:
                    playView.setVisibility(View.INVISIBLE);
                    ((View)msg.obj).setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        };
    };
    
    /**
     * Animates the play icon over one second: left by its left offset plus a third of its width,
     * down by its top plus a third of its height, and shrinking to 20%. For example, left 600 and
     * width 90 give a translationX of -630.
     */
    private void playTipAnimation(final View playView)
    {
        animatorSet = new AnimatorSet();
        ObjectAnimator moveX = ObjectAnimator.ofFloat(playView, "translationX", new float[]{-playView.getLeft()-playView.getWidth()/3});
        ObjectAnimator moveY = ObjectAnimator.ofFloat(playView, "translationY", new float[]{playView.getTop()+playView.getHeight()/3});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(playView,"scaleX", new float[] {0.2f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(playView,"scaleY", new float[] {0.2f});
        animatorSet.play(moveX).with(moveY).with(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            
            @Override
            public void onAnimationStart(Animator animation)
            {
                playView.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onAnimationRepeat(Animator animation)
            {
                
            }
            
            @Override
            public void onAnimationEnd(Animator animation)
            {
                
            }
            
            @Override
            public void onAnimationCancel(Animator animation)
            {
                
            }
        });
        animatorSet.start();
    }

    @Override
    protected void handleError( long requestId, Bundle reqBundle, Exception ex)
    {
        // Same reset as handleNotOkay, so an exception does not leave loading stuck at true.
        super.handleError(requestId, reqBundle, ex);
        showLoading(false);
    }
    
    /**
     * Removes the tip from the layout and nulls the field, so later calls do nothing.
     */
    public void hideOperatorTip()
    {
         if(operatorTip != null)
         {
             bodyLayout.removeView(operatorTip);
             operatorTip = null;
         }
    }
    
    public void showWatermark()
    {
         // The watermark appears only when the application's xiaomiChannel flag is set.
         if(MLApplication.xiaomiChannel)
         {
            watermarkView.setAlpha(1f);
            watermarkView.setVisibility(View.VISIBLE);
         }
    }
    
    public void hideWatermark()
    {
        if(MLApplication.xiaomiChannel && watermarkView.getVisibility() == View.VISIBLE)
        {
            // Fades only from full opacity, so a second call during the 3-second fade (alpha below
            // 1) does not start another fade. The end listener then removes the watermark from the
            // layout.
            if(watermarkView.getAlpha() == 1f)
            {
                ObjectAnimator fade = ObjectAnimator.ofFloat(watermarkView, "alpha", 1f, 0f);
                fade.setDuration(3000);
                fade.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {       
                    }
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                      watermarkView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                    }
                });
                fade.start();
            }
        }
    }
    
    @Override
    public void init()
    {
        // Starts with an empty adapter; handleResult later swaps in adapters holding loaded cases.
        super.init();
        caseDataCache = new ReadHistoryLoader(getOperationListener());
        caseAdapter = new CaseVAdapter(this, new ArrayList<CaseEntity>());
        caseViewPager.setAdapter(caseAdapter);
        caseViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        showOperatorTip();
        
        // Slows page changes to 2 seconds per transition.
        FixedSpeedScroller scroller = new FixedSpeedScroller(this);
        scroller.setDuration(2000);
        caseViewPager.setScroller(scroller);
        
    }

    @Override
    protected void handleResult(long requestId, Bundle reqBundle,OperationResult result)
    {
        // Replaces the whole list, even with an empty result, which shows the no-cases toast, and
        // then shows the watermark.
        if(requestId == 9000L)
        {
            if(result.items != null)
            {
                if(result.items.size()==0)
                {
                    ToastFactory.getCenterLargeToast(this, R.string.case_no, Toast.LENGTH_SHORT).show();

                }
                caseAdapter = new CaseVAdapter(HomeActivity.this, (List<CaseEntity>) result.items);
                caseViewPager.setAdapter(caseAdapter);
                showWatermark();
            }
        }
        else if (requestId == 9001L)
        {
            if(result.items == null || result.items.isEmpty())
            {
                ToastFactory.getCenterLargeToast(this,R.string.case_no_more, Toast.LENGTH_SHORT).show();
                showLoading(false);
                return;
            }
            // Appends to the adapter's own list, so the current position is kept, unlike the
            // replacing branches.
            caseAdapter.getData().addAll((List<CaseEntity>)result.items);
            caseAdapter.notifyDataSetChanged();
        }
        else
        {
            // Replaces the list like 9000 but leaves the watermark untouched.
            if(requestId==2011L)
            {
                if(result.items!=null)
                {
                    if(result.items.size()==0)
                    {
                        ToastFactory.getCenterLargeToast(this, R.string.case_no, Toast.LENGTH_SHORT).show();
                    }
                    caseAdapter = new CaseVAdapter(HomeActivity.this, (List<CaseEntity>) result.items);
                    caseViewPager.setAdapter(caseAdapter);
                }
            }
        }
        // Reached for every request id, including unrecognized ones, so loading always ends here.
        showLoading(false);
    }

    @Override
    public void loadData()
    {
        // Leaves designer mode and refreshes using the current room and style, then also issues a
        // DesignerPageAction with arguments 1 and 20.
        designerMode = false;
        showLoading(true);
        caseDataCache.refreshDataFromNet(roomId, styleName);
        doRequest(new DesignerPageAction(1, 20));
    }
    
    /**
     * 加载下一页
     */
    private void loadNextPage()
    {
        designerMode = false;
        showLoading(true);
        // Uses the last loaded case's rank index as the paging cursor, so the adapter must be
        // non-empty; onKeyDown checks the count before calling.
        double rankIndex = caseAdapter.getData().get(caseAdapter.getCount()-1).getRankIndex();
        caseDataCache.getNextPageDataFromNet(roomId, styleName, rankIndex);
    }

    @Override
    public String getUmengPageName()
    {
        return "主页";
    }
    
    /**
     * Passes the current type and selection so the filter screen can show them; request code 1
     * matches onActivityResult.
     */
    private void openFilter()
    {
        Intent intent = new Intent();
        intent.setClass(this, FilterActivity.class);
        intent.putExtra("select", filterType);
        intent.putExtra("extra", filterExtra);
        startActivityForResult(intent, 1);
    }

    /**
     * 开始播放动画
     */
    private void startPlay()
    {
        // The play tip is shown at once, but playback starts only when the current page's inner
        // pager, tagged "vp_" plus its index, is found. playing turns true either way.
        showPlayTip(true);
        ScrollViewPager framePager = ((ScrollViewPager)caseViewPager.findViewWithTag("vp_"+caseViewPager.getCurrentItem()));
        if(framePager!=null)
        {
            // Turns a null name into "" before it becomes the toast prefix when no filter is set.
            if(filterExtra == null && TextUtils.isEmpty(extraName))
            {
                extraName = "";
            }
            if(casePlayer == null)
            {
                casePlayer = new AutoPlayTask(HomeActivity.this, caseViewPager,extraName+"\n");
            }
            else
            {
                casePlayer.setToastPrefix(extraName+"\n");
                casePlayer.setViewPager(caseViewPager);
                casePlayer.setCancelPlay(false);
            }
            // The first advance happens after 4 seconds.
            scrollNextPage(framePager, 4000);
        }
        playing = true;
    }
    
    /**
     * 显示停止播放图标
     * 显示播放图标
     */
    public void showPlayTip(boolean playOperate){
        // Both branches post a message after 1 second. For play, message 2 runs the shrink
        // animation. For stop, any pending 2 is dropped, the play icon is reset, and message 3
        // later hides the stop icon.
        Message msg = Message.obtain();
        if(playOperate)
        {
            stopView.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);
            msg.what = 2;
            msg.obj = playView;
        }
        else
        {
            playHandler.removeMessages(2);
            resetPlayView();
            stopView.setVisibility(View.VISIBLE);
            msg.what = 3;
            msg.obj = stopView;
        }
        playHandler.sendMessageDelayed(msg, 1000);
    }
    
    /**
     * 结束播放动画
     * @param isGlobalDirection 是否是 全局的 点击结束按钮 操作
     */
    private void stopPlay(boolean isGlobalDirection)
    {
        // true (center key) briefly shows the stop icon; false (navigation or pause) only resets
        // the play icon. Either way the player is cancelled and its pending post removed.
        if(playing)
        {
            if(isGlobalDirection)
            {
                showPlayTip(false);
            }
            else
            {
                playHandler.removeMessages(2);
                resetPlayView();
            }
            if(casePlayer != null)
            {
                casePlayer.setCancelPlay(true);
            }
            playHandler.removeCallbacks(casePlayer);
            playing = false;
        }
    }
    
    /**
     * Restores every transform playTipAnimation applies, so the next play starts from the icon's
     * layout position.
     */
    private void resetPlayView()
    {
        if(animatorSet!=null)
        {
            animatorSet.cancel();
            animatorSet = null;
        }
        playView.setVisibility(View.INVISIBLE);
        playView.setTranslationX(0);
        playView.setTranslationY(0);
        playView.setScaleX(1f);
        playView.setScaleY(1f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        // Stops playback and moves to the next case; on the last case it may load another page
        // instead.
        case KeyEvent.KEYCODE_DPAD_DOWN:
            Log.i("tag", "按下下");
            stopPlay(false);
            hideWatermark();
            if(caseViewPager.getCurrentItem()<caseViewPager.getAdapter().getCount()-1)
            {
                // The generic toast is used unless a filter and its name are both set, in which
                // case the name is prepended.
                if(filterExtra == null || TextUtils.isEmpty(extraName))
                {
                    ToastFactory.getCenterLargeToast(this, R.string.show_next_case, Toast.LENGTH_SHORT).show();
                }else
                {
                    ToastFactory.getCenterLargeToast(this,extraName+"\n下一个案例", Toast.LENGTH_SHORT).show();
                }
                caseViewPager.setCurrentItem(caseViewPager.getCurrentItem()+1);
            }
            else
            {
                // On the last case the checks run in order: a load in progress, designer mode,
                // then an empty adapter. Only when all three pass is the next page requested.
                if(loading){
                    return true;
                }
                if(designerMode)
                {
                    ToastFactory.getCenterLargeToast(this, R.string.case_no_more, Toast.LENGTH_SHORT).show();
                    return true;
                }
                if(caseAdapter.getCount() == 0)
                {
                    ToastFactory.getCenterLargeToast(this, R.string.case_no_more, Toast.LENGTH_SHORT).show();
                    return true;
                }
                loadNextPage();
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            Log.i("tag", "按下上");
            // Playback is stopped only when a move actually happens; on the first case only a
            // toast is shown.
            if(caseViewPager.getCurrentItem()>0)
            {
                if(filterExtra == null || TextUtils.isEmpty(extraName))
                {
                    ToastFactory.getCenterLargeToast(this, R.string.show_pre_case, Toast.LENGTH_SHORT).show();
                }else
                {
                    ToastFactory.getCenterLargeToast(this,extraName+"\n上一个案例", Toast.LENGTH_SHORT).show();
                }
                stopPlay(false);
                caseViewPager.setCurrentItem(caseViewPager.getCurrentItem()-1);
                hideWatermark();
            }else if(caseViewPager.getCurrentItem() == 0)
            {
                ToastFactory.getCenterLargeToast(this, R.string.show_first_case, Toast.LENGTH_SHORT).show();
            }
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            // Toggles auto-play and always consumes the key.
            synchronized (caseViewPager)
            {
                if (playing)
                {
                    stopPlay(true);
                }
                else
                {
                    startPlay();
                }
                return true;
            }
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            Log.i("tag", "按下右");
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            Log.i("tag", "按下左");
            break;
        // Menu opens the filter screen, whose reply arrives in onActivityResult.
        case KeyEvent.KEYCODE_MENU:
            openFilter();
            break;
        // Unhandled keys go to the base class; every handled key returns true.
        default:
            Log.i("tag", "按下其他..." + keyCode);
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Posts casePlayer on playHandler after playTime ms, so stopPlay and onDestroy can withdraw it
     * with removeCallbacks.
     */
    public void scrollNextPage(final ScrollViewPager framePager,long playTime) {
        playHandler.postDelayed(casePlayer, playTime);
    }
    
    /**
     * 显示操作提示，3秒后移除
     */
    private void showOperatorTip() {
        // Shows the tip, then removes it after 3 seconds through hideOperatorTip, which also
        // tolerates an earlier removal.
        operatorTip.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hideOperatorTip();
            }
        }, 3000);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing stops auto-play without showing the stop icon.
        stopPlay(false);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
