/*
 * Robolectric tests of the home tab and the two screens it leads to. The first test waits for the
 * banner, four categories and ten news rows, then checks that each kind of item starts the right
 * screen with the right extras. The other two tests build the category list and news details
 * screens directly, from intents carrying the same extras the home tab sends, and check what those
 * screens show. setUp calls TestSupport.backend() before each test.
 */
package com.seltetix.leyou.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltetix.leyou.R;
import com.seltetix.leyou.TestSupport;
import com.seltetix.leyou.activity.AgentWebActivity;
import com.seltetix.leyou.activity.ClassifyMoreActivity;
import com.seltetix.leyou.activity.HomeClassfiyListActivity;
import com.seltetix.leyou.activity.HomeNewsDetailsActivity;
import com.seltetix.leyou.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void homeTabShowsBannerCategoriesAndNewsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.frag_home_banner);
        // The banner pages are the children of the banner's first child, so that child is what the
        // waits and clicks use.
        final ViewGroup bannerPages = (ViewGroup) banner.getChildAt(0);
        final RecyclerView classify = main.findViewById(R.id.frag_home_classify_recycler);
        final RecyclerView news = main.findViewById(R.id.frag_home_list_recycler);
        // The image check waits until the first banner image has actually got a drawable, not just
        // until its view exists.
        TestSupport.waitFor(() -> bannerPages.getChildCount() > 0 && classify.getChildCount() == 4
                && news.getChildCount() == 10 && ((ImageView) bannerPages.getChildAt(0)).getDrawable() != null);
        assertEquals("美食", ((TextView) classify.getChildAt(0).findViewById(R.id.tv_adapter_home_classify)).getText());
        assertEquals("端午假期出行预计超两亿人次",
                ((TextView) news.getChildAt(1).findViewById(R.id.tv_title3_adapter_home_list)).getText());

        bannerPages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/page/banner1.html", web.getStringExtra("url"));

        classify.getChildAt(1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeClassfiyListActivity.class.getName(), list.getComponent().getClassName());
        // The second category sends its id and name as extras; the list screen shows that name as
        // its title, as the second test checks.
        assertEquals(2, list.getIntExtra("id", 0));
        assertEquals("旅游", list.getStringExtra("name"));

        news.getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("newId", 0));

        main.findViewById(R.id.tv_frag_home_more).performClick();
        // Unlike the earlier clicks, this one is followed by an idle of the main looper before the
        // started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(ClassifyMoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryListShowsTheCategorysItemsUnderItsNameAndOpensThem() {
        Intent intent = new Intent().putExtra("id", 2).putExtra("name", "旅游");
        // setClassName gives the intent an explicit component so Robolectric can build the
        // activity from it; the package given must be the app's own.
        HomeClassfiyListActivity activity = Robolectric.buildActivity(HomeClassfiyListActivity.class,
                intent.setClassName("com.seltetix.leyou", HomeClassfiyListActivity.class.getName())).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_activity_home_classfiy_list);
        // The category opened here holds a single item, so exactly one row is expected.
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals("旅游", ((TextView) activity.findViewById(R.id.tv_title)).getText());
        assertEquals("周边一日游路线推荐",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title3_adapter_home_list)).getText());
        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/page/travel1.html", web.getStringExtra("url"));
    }

    @Test
    public void newsDetailsShowTitleAndContentOfTheNewsId() {
        // The "news" type extra matches what the search screen sends with newId, as NewsTest
        // checks.
        Intent intent = new Intent().putExtra("newId", 3).putExtra("type", "news");
        HomeNewsDetailsActivity activity = Robolectric.buildActivity(HomeNewsDetailsActivity.class,
                intent.setClassName("com.seltetix.leyou", HomeNewsDetailsActivity.class.getName())).setup().get();
        final TextView title = activity.findViewById(R.id.tv_title_activity_news_details);
        // Waits for any title text, because the title is filled in only after the details load.
        TestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("本周末多地迎来降雨降温", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content_activity_news_details)).getText()
                .toString().startsWith("气象台提醒"));
    }
}
