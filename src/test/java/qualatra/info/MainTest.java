/*
 * Robolectric tests of the Main dashboard: each button and options-menu item is clicked, and the
 * intent it starts is compared as text built by opened, and DashboardLayout is measured and laid
 * out at 300x300 to check where it places its children.
 */
package qualatra.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    /**
     * Example: an intent for Qualatra with MODE=random becomes ".Qualatra [MODE=random,
     * TEMA=Случайная цитата]"; the TreeSet sorts the extras so the text does not depend on bundle
     * order.
     */
    private static String opened(Intent intent) {
        TreeSet<String> extras = new TreeSet<>();
        for (String key : intent.getExtras() == null ? new TreeSet<String>() : intent.getExtras().keySet())
            extras.add(key + "=" + intent.getExtras().get(key));
        return (intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
                : intent.getComponent().getShortClassName()) + " " + extras;
    }

    @Test
    public void eachButtonOpensItsScreen() {
        int[] buttons = {R.id.home_btn_random, R.id.home_btn_news, R.id.home_btn_life, R.id.home_btn_love,
                R.id.home_btn_friend, R.id.home_btn_people, R.id.home_btn_relationship, R.id.home_btn_fun};
        String[] screens = {
                ".Qualatra [MODE=random, TEMA=Случайная цитата]",
                ".Qualatra [MODE=new, TEMA=Новые цитаты]",
                ".TabQualatra [TEMA=Цитаты о жизни, TID=30]",
                ".TabQualatra [TEMA=Цитаты о любви, TID=61]",
                ".TabQualatra [TEMA=Цитаты о дружбе, TID=60]",
                ".TabQualatra [TEMA=Цитаты о людях, TID=61]",
                ".TabQualatra [TEMA=Цитаты об отношениях, TID=97]",
                ".TabQualatra [TEMA=Смешные цитаты, TID=41]"};
        // Each click queues one started intent and getNextStartedActivity removes it, which pairs
        // button i with screens[i].
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], opened(shadowOf(main).getNextStartedActivity()));
        }
    }

    @Test
    public void optionsMenuOpensFavoritesSiteAndStore() {
        String[] opened = {".FavoritesList []", "android.intent.action.VIEW https://quotes-site.example/ []",
                "android.intent.action.VIEW market://details?id=qualatra.info []"};
        // Menu ids 1 to 3 open the favorites list, the website and the store page, in that order.
        for (int id = 1; id <= 3; id++) {
            shadowOf(main).clickMenuItem(id);
            assertEquals(opened[id - 1], opened(shadowOf(main).getNextStartedActivity()));
        }
    }

    /**
     * A view that asks for the given size, within whatever the layout's measure spec allows.
     */
    private static View child(final int width, final int height) {
        return new View(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
            }
        };
    }

    /** Lays the children out in 300x300 and gives each one's place, or "gone". */
    private static String placed(View... children) {
        DashboardLayout layout = new DashboardLayout(RuntimeEnvironment.getApplication());
        for (View child : children)
            layout.addView(child);
        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        layout.measure(exactly, exactly);
        layout.layout(0, 0, 300, 300);
        StringBuilder places = new StringBuilder();
        for (View child : children)
            places.append(child.getVisibility() == View.GONE ? " gone" : " " + child.getMeasuredWidth() + "x"
                    + child.getMeasuredHeight() + "@" + child.getLeft() + "," + child.getTop());
        return places.toString().trim();
    }

    /**
     * Every child is expected at 100x50, the largest width and height among them. The spare space
     * is split into roughly equal gaps: across, 300-200=100 over three gaps gives columns at 33
     * and 166; down, 300-150=150 over four gaps gives rows at about 37, 124 and 211.
     */
    @Test
    public void dashboardLayoutSizesChildrenAlikeAndFillsAGridWithoutHoles() {
        // five children: two columns of three rows beat one column and three columns, leaving one cell empty
        assertEquals("100x50@33,37 100x50@166,37 100x50@33,124 100x50@166,124 100x50@33,211",
                placed(child(100, 50), child(60, 30), child(80, 40), child(10, 10), child(100, 20)));

        // At 200x200 this child would set the shared size if a GONE child counted.
        View gone = child(200, 200);
        gone.setVisibility(View.GONE);
        // a GONE child takes no cell and no part in the largest size; four children fill two by two
        assertEquals("100x50@33,66 gone 100x50@166,66 100x50@33,183 100x50@166,183",
                placed(child(100, 50), gone, child(60, 30), child(80, 40), child(10, 10)));
    }
}
