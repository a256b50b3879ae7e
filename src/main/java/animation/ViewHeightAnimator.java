/*
 * Exposes a Float property that reads and writes a view's layout-params height, so ObjectAnimator
 * can animate the height.
 */
package animation;

import android.util.Property;
import android.view.View;

public class ViewHeightAnimator {

    public final Property<View, Float> heightProperty = new Property<View, Float>(Float.class, "viewLayoutHeight") {
        @Override
        public Float get(View object) {
            return (float) object.getLayoutParams().height;
        }

        @Override
        public void set(View object, Float value) {
            // Fractional animated values are truncated to whole pixels, and requestLayout makes
            // the new height take effect.
            object.getLayoutParams().height = value.intValue();
            object.requestLayout();
        }
    };

    public Property<View, Float> getHeightProperty() {
        return heightProperty;
    }

}
