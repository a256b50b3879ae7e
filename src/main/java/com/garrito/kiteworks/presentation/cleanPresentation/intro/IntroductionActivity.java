/*
 * Runs the first-run introduction as a swipeable ViewPager. onCreate inflates the layout, finds
 * the pager and gives it an adapter that builds an IntroFragment for each entry of PAGES. Pager
 * position n shows PAGES[n], and the page count is the array length.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrito.kiteworks.R;

import app.intro.screen.IntroFragment;
import app.intro.screen.IntroFragment.IntroScreen;

/**
 * The first-run introduction: one IntroFragment page per intro screen, swiped through in order.
 */
public class IntroductionActivity extends AppCompatActivity {

    /**
     * This order is the swipe order. getItem and getCount read only this array, so adding,
     * removing or reordering entries changes the pages with no other edit.
     */
    public static final IntroScreen[] PAGES = {
            IntroScreen.SCREEN_HELLO,
            IntroScreen.SCREEN_IMPROVED_NAVIGATION,
            IntroScreen.SCREEN_SWIPE_TO_DELETE,
            IntroScreen.SCREEN_COPY_MOVE,
            IntroScreen.SCREEN_APP_NAME_CHANGED,
            IntroScreen.SCREEN_THANKS_FOR_USING_APP
    };

    public static Intent getStartIntent(Context context) {
        return new Intent(context, IntroductionActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ViewPager pager = findViewById(R.id.intro_viewPager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return IntroFragment.newInstance(PAGES[position]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }
}
