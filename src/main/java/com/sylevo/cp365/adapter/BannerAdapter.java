/*
 * Shows each banner entry as a full-size image page in a ViewPager and turns a tap into navigation
 * chosen by the entry's jump type. instantiateItem builds an ImageView per position, loads the
 * entry's picture through GlideUtil with a placeholder drawable, attaches a click listener and
 * adds the view to the container. destroyItem removes that same view, and isViewFromObject matches
 * by identity because the page view is also the key object. Several branches cast the context to
 * MainActivity, so the adapter expects to be created with that activity.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.PersonalAuthenResultActivity;
import com.sylevo.cp365.ui.activity.PersonalAuthenticaActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.WebViewActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {
    /**
     * Entries read by position both when a page is built and later when it is tapped, so the list
     * must still hold that index at click time.
     */
    ArrayList<BannarData.BannarContent> banners;
    Context context;

    /**
     * Keeps the list reference it is given rather than a copy, so getCount follows later changes
     * to that list.
     */
    public BannerAdapter(ArrayList<BannarData.BannarContent> banners, Context context) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object returned by instantiateItem is the ImageView itself, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = new ImageView(context);
        // The same params are used for the view and for addView below, so the image fills the
        // pager page; FIT_XY then stretches the picture to those bounds.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.loadImage(context,banners.get(position).getPIC_URL(),imageView,R.drawable.banner_normal_bg);
        imageView.setTag(position);
        // Branches on the jump type code: "3" opens a web page, "8" switches MainActivity to its
        // consult tab, "9" opens a user's info page and "10" runs the authentication flow; any
        // other code does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(banners.get(position).getJUMP_TYPE().equals("3")){//跳转h5
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("h5_url", banners.get(position).getANDROID_URL());
                    intent.putExtra("title", banners.get(position).getACTIVITY_TITLE());
                    context.startActivity(intent);
                    // Context is cast to MainActivity only to set the slide animation for the
                    // activity just started.
                    MainActivity ma=(MainActivity)context;
                    ma.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                }else if(banners.get(position).getJUMP_TYPE().equals("8")){
                    MainActivity ma=(MainActivity)context;
                    // No new activity is started here; checking this radio button inside
                    // MainActivity changes the visible section.
                    ma.rbtn_consult.setChecked(true);
                }else if(banners.get(position).getJUMP_TYPE().equals("9")){
                    Intent intent=new Intent(context, PersonalInfoActivity.class);
                    intent.putExtra("userId",banners.get(position).getUSER_ID());
                    context.startActivity(intent);
                    MainActivity ma=(MainActivity)context;
                    ma.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                }else if(banners.get(position).getJUMP_TYPE().equals("10")){
                    // A null account means no one is logged in, which sends the user to
                    // LoginActivity instead, without the custom transition.
                    if(CaiboApp.getInstance().getAccount()!=null){
                        // Accounts whose userType is not "3" go straight to authentication; type
                        // "3" accounts are then routed by userStatus.
                        if(!CaiboApp.getInstance().getAccount().userType.equals("3")){
                            Intent intent1=new Intent(context,PersonalAuthenticaActivity.class);
                            context.startActivity(intent1);
                        }else if(CaiboApp.getInstance().getAccount().userType.equals("3")){
                            // Status "0" or "-1" opens the authentication form; "1" or "2" opens
                            // the result page with that status passed along. Any other status
                            // starts nothing, yet the transition below still runs.
                            if(CaiboApp.getInstance().getAccount().userStatus.equals("0")||CaiboApp.getInstance().getAccount().userStatus.equals("-1"))
                            {
                                Intent intent1=new Intent(context,PersonalAuthenticaActivity.class);
                                context.startActivity(intent1);
                            }else if(CaiboApp.getInstance().getAccount().userStatus.equals("1")||
                                    CaiboApp.getInstance().getAccount().userStatus.equals("2"))
                            {
                                Intent intent1=new Intent(context,PersonalAuthenResultActivity.class);
                                intent1.putExtra("userStatus",CaiboApp.getInstance().getAccount().userStatus);
                                context.startActivity(intent1);
                            }
                        }
                        MainActivity ma=(MainActivity)context;
                        ma.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                    }else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });

        container.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No adapter state is restored, and saveState below returns null, so the pager rebuilds its
     * pages from the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
