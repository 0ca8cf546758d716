package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of the library's file screens. Its title tabs follow the page shown: the tab of the
 * current page is selected, and of the marker views (one under each tab) only the current page's
 * is visible.
 */
public class IPagerView extends ViewPager {

    private final List<RmtTextView> markers = new ArrayList<>();
    private final List<RmtTextView> titles = new ArrayList<>();

    public IPagerView(Context context) {
        this(context, null);
    }

    public IPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
    }

    /** True when the pager shows a single page (an album), not tabs to switch between. */
    public boolean isAlbum() {
        return getAdapter() == null || getAdapter().getCount() <= 1;
    }

    /** The markers (one per tab) and the title views of the tabs, in page order. */
    public void setData(List<RmtTextView> markers, List<RmtTextView> titles) {
        this.markers.clear();
        this.titles.clear();
        if (markers != null) {
            this.markers.addAll(markers);
        }
        if (titles != null) {
            this.titles.addAll(titles);
        }
        showTab(getCurrentItem());
    }

    private void showTab(int position) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelected(i == position);
        }
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
