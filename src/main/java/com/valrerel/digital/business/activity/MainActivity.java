/*
 * Main screen after login: a pager whose pages are switched by five tabs. onCreate sends the user
 * to LoginActivity when the stored "is_login" flag is false, then sets up the pager. Each tab
 * click jumps to its page, and the back key needs a second press to quit.
 */
package com.valrerel.digital.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.widgets.ViewPager;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;

public class MainActivity extends BaseActivity  {

    @Bind(R.id.main_view_pager)
    ViewPager viewPager;

    @Bind({R.id.tab_main,R.id.tab_near,R.id.tab_circle,R.id.tab_person,R.id.tab_mine})
    TextView[] tabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        boolean is_login = SharedPrefs.getInstance().getBoolean("is_login",false);
        // finish() does not leave onCreate, so the tab and pager setup below still runs when
        // redirecting.
        if(!is_login){
           intent = new Intent(context,LoginActivity.class);
           startActivity(intent);
           finish();
        }
        tabViews[0].setSelected(true);
        MainPagerAdapter adapter = new MainPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    @OnClick(R.id.tab_main) void onClickMain(){
        viewPager.setCurrentItem(0,false);
    }

    @OnClick(R.id.tab_near) void onClickNear(){
        viewPager.setCurrentItem(1,false);
    }

    @OnClick(R.id.tab_circle) void onClickCircle(){
        viewPager.setCurrentItem(2,false);
    }

    @OnClick(R.id.tab_person) void onClickPerson(){
        viewPager.setCurrentItem(3,false);
    }

    @OnClick(R.id.tab_mine) void onClickMine(){
        viewPager.setCurrentItem(4,false);
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second press within 2000 ms exits. A press at 10000 stores 10000; a press at 11500
            // gives 1500, not over 2000, so the app exits. A gap of exactly 2000 also exits.
            if(System.currentTimeMillis() - lastBackPressTime > 2000){
                Toast.makeText(context,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else{
                // Pending requests matching MainRequestFilter are cancelled before the activity
                // finishes and the process exits.
                BaseApplication.getInstance().getCommonService().cancelAll(new MainRequestFilter(this));
                finish();
                System.exit(1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
