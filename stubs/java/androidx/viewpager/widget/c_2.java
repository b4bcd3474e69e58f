// Stand-in for ViewPager's ItemInfo (b = position).
package androidx.viewpager.widget;

public class c_2 {
    public Object a;
    public int b;
}
