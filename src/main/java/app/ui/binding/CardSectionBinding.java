package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views of card_dashboard_paged_widget that ItemsTabBindingImpl passes up. */
public abstract class CardSectionBinding extends ViewDataBinding {
    public String title;
    public String subtitle;
    public final android.widget.LinearLayout llItems;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected CardSectionBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout llItems,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.TextView subtitleText,
            android.widget.TextView titleText,
            androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.llItems = llItems;
        this.tabLayout = tabLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.tvNoData = subtitleText;
    }

    /** The text shown when the card has no items (the dashboard's name for the subtitle view). */
    public final android.widget.TextView tvNoData;

    /** The dashboard's names for the title and the no-data text. */
    public String getTabTitle() { return title; }
    public void setTabTitle(String tabTitle) { setTitle(tabTitle); }
    public String getEmptyTitle() { return subtitle; }
    public void setEmptyTitle(String emptyTitle) { setSubtitle(emptyTitle); }

    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
