package calrirel.com.gym.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's regular text view, in the default typeface. Used in layouts and built in code.
 */
public class TextViewRegular extends TextView {

    public TextViewRegular(Context context) {
        super(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
