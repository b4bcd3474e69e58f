// Stand-in for ViewPager's package-private ItemInfo.
package androidx.viewpager.widget;

public class PagerItemInfo {
    public Object object;
    public int position;
}
