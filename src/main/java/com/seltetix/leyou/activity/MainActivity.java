/*
 * Hosts the app's three main pages (home, coupons, personal centre) in a NoScrollViewPager and
 * switches them from a bottom bar. The fragments are created once in initView and handed to
 * MyFragmentPageAdapter. Each tap on a bottom item goes through selectTab, which moves the pager
 * and keeps the selected state of icons, labels and the title text in step. Indexes 0, 1 and 2
 * must match the order in which the fragments are added.
 */
package com.seltetix.leyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltetix.leyou.R;
import com.seltetix.leyou.adapter.MyFragmentPageAdapter;
import com.seltetix.leyou.base.BaseActivity;
import com.seltetix.leyou.fragment.CouponFragment;
import com.seltetix.leyou.fragment.HomeFragment;
import com.seltetix.leyou.fragment.MyCenterFragment;
import com.seltetix.leyou.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/*主页面：首页、优惠、我的*/
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_activity_main_home)
    ImageView ivMainHome;
    @BindView(R.id.tv_activity_main_home)
    TextView tvMainHome;
    @BindView(R.id.layout_activity_main_home)
    LinearLayout layoutMainHome;
    @BindView(R.id.iv_activity_main_book)
    ImageView ivMainBook;
    @BindView(R.id.tv_activity_main_book)
    TextView tvMainBook;
    @BindView(R.id.layout_activity_main_book)
    LinearLayout layoutMainBook;
    @BindView(R.id.layout_activity_main_bottom)
    LinearLayout layoutMainBottom;
    @BindView(R.id.viewpage_activity_main)
    NoScrollViewPager viewpage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_activity_main_center)
    ImageView ivMainCenter;
    @BindView(R.id.tv_activity_main_center)
    TextView tvMainCenter;
    @BindView(R.id.layout_activity_main_center)
    LinearLayout layoutActivityMainCenter;

    /**
     * Order matters: index 0 is HomeFragment, 1 is CouponFragment and 2 is MyCenterFragment,
     * matching the positions selectTab uses.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        fragments.add(new HomeFragment());
        fragments.add(new CouponFragment());
        fragments.add(new MyCenterFragment());
        viewpage.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), fragments));
        // With three pages the limit is 2, so every page stays alive off screen and is not
        // recreated on each switch.
        viewpage.setOffscreenPageLimit(fragments.size() - 1);
        // Selects the home page and its bottom item at start.
        selectTab(0);
    }

    //切换页面并显示选中的底部按钮
    private void selectTab(int position) {
        // false disables the page animation, so the switch is immediate.
        viewpage.setCurrentItem(position, false);
        ivMainHome.setSelected(position == 0);
        tvMainHome.setSelected(position == 0);
        ivMainBook.setSelected(position == 1);
        tvMainBook.setSelected(position == 1);
        ivMainCenter.setSelected(position == 2);
        tvMainCenter.setSelected(position == 2);
        // The title is copied from the selected tab's label, so relabelling a tab also changes the
        // title; any position other than 0 or 1 shows the centre label.
        tvTitle.setText(position == 0 ? tvMainHome.getText() : position == 1 ? tvMainBook.getText() : tvMainCenter.getText());
    }

    @OnClick({R.id.layout_activity_main_home, R.id.layout_activity_main_book, R.id.iv_back, R.id.layout_activity_main_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_activity_main_home:
                selectTab(0);
                break;
            case R.id.layout_activity_main_book:
                selectTab(1);
                break;
            case R.id.layout_activity_main_center:
                selectTab(2);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
