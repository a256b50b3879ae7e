/*
 * A fragment that shows one intro page, chosen by a layout resource stored in its arguments
 * bundle. newInstance turns an IntroScreen into its layout ID and stores it under the
 * "arg_screen_type" key, and onCreateView reads it back before inflating.
 */
package app.intro.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrito.kiteworks.R;

public class IntroFragment extends Fragment {

    /**
     * Layout resource ID that onCreateView inflates; it is overwritten from the arguments whenever
     * they exist.
     */
    @LayoutRes
    public int layout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the field keeps whatever a caller assigned, or 0 if nothing was.
        if (getArguments() != null) {
            layout = getArguments().getInt("arg_screen_type");
        }
        return inflater.inflate(layout, container, false);
    }

    public static IntroFragment newInstance(IntroScreen type) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt("arg_screen_type", IntroScreen.getValue(type));
        fragment.setArguments(args);
        return fragment;
    }

    public enum IntroScreen {

        SCREEN_HELLO(R.layout.intro_page_hello_lauoyt),
        SCREEN_IMPROVED_NAVIGATION(R.layout.intro_page_improved_navigation_layout),
        SCREEN_SWIPE_TO_DELETE(R.layout.intro_page_swipe_to_delete_layout),
        SCREEN_COPY_MOVE(R.layout.intro_page_copy_move_layout),
        SCREEN_APP_NAME_CHANGED(R.layout.intro_page_app_name_changed_layout),
        SCREEN_THANKS_FOR_USING_APP(R.layout.intro_page_thanks_for_using_layout),
        /**
         * Fallback entry that reuses the hello page layout.
         */
        UNDEFINED(R.layout.intro_page_hello_lauoyt);

        @LayoutRes
        private Integer value;

        IntroScreen(@LayoutRes int value) {
            this.value = value;
        }

        /**
         * A null screen throws NullPointerException here, and the returned Integer is unboxed when
         * newInstance stores it as an int.
         */
        public static Integer getValue(IntroScreen screen) {
            return screen.value;
        }

        @Override
        public String toString() {
            return "IntroScreen{" +
                    "value=" + value +
                    '}';
        }
    }
}
