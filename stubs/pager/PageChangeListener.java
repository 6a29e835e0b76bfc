// Stand-in for ViewPager.OnPageChangeListener, in the forms TrainTableActivity implements.
package pager;

public interface PageChangeListener {
    void onPageScrollStateChanged();

    void onPageScrolled(float positionOffset, int position);

    void onPageSelected(int position);
}
