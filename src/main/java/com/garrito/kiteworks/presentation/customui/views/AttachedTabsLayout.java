/*
 * Extends TabLayout so that every tab added while a ViewPager is attached gets a tag equal to the
 * key of the adapter's tab at that position. setupWithViewPager records the pager, and each addTab
 * override tags the tab before delegating. The pager's adapter must be a TabPagerAdapter, since
 * any other adapter makes addTab throw. With no pager attached, tabs are left untagged.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.tabs.TabPagerAdapter;

public class AttachedTabsLayout extends TabLayout {
    @Nullable
    public ViewPager viewPager;

    public AttachedTabsLayout(Context context) {
        super(context);
    }

    public AttachedTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachedTabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final TabLayout.Tab assignTabTag(@NonNull TabLayout.Tab tab, int position) {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof TabPagerAdapter) {
                TabPagerAdapter tabAdapter = (TabPagerAdapter) adapter;
                // For example, addTab(tab) with three tabs already present uses position 3, so the
                // tag is getTabAt(3).getKey().
                tab.setTag(tabAdapter.getTabAt(position).getKey());
            } else {
                throw new RuntimeException("You need to use only TabViewPagerAdapter with this TabLayout");
            }
        }
        return tab;
    }

    @Override
    public void addTab(@NonNull TabLayout.Tab tab) {
        // Appending uses the current tab count as the position, which matches where super.addTab
        // places the tab.
        assignTabTag(tab, getTabCount());
        super.addTab(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position) {
        assignTabTag(tab, position);
        super.addTab(tab, position);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        assignTabTag(tab, getTabCount());
        super.addTab(tab, setSelected);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        assignTabTag(tab, position);
        super.addTab(tab, position, setSelected);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The pager is stored before super runs, because setupWithViewPager can add tabs from the
        // adapter, and those addTab calls read this field to tag them.
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager, autoRefresh);
    }
}
