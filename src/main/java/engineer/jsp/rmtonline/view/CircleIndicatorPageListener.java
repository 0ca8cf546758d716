/*
 * Relays ViewPager page events to its CircleIndicator. In every mode except SOLO the indicator
 * follows the scroll continuously using the fractional page offset; in SOLO it moves only when a
 * page is selected.
 */
package engineer.jsp.rmtonline.view;

import android.support.v4.view.ViewPager;

final class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    private CircleIndicator indicator;
    CircleIndicatorPageListener(CircleIndicator owner) {
        indicator = owner;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator.mode != CircleIndicator.IndicatorMode.SOLO) {
            CircleIndicator.updateScrollPosition(indicator, position, positionOffset);
        }
    }

    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // SOLO jumps straight to the selected page with offset zero; selection is then passed on
        // to the indicator's own page listener, if set.
        if (indicator.mode == CircleIndicator.IndicatorMode.SOLO) {
            CircleIndicator.updateScrollPosition(indicator, position, 0.0F);
        }
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageSelected(position);
        }

    }
}
