package calrirel.com.gym.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's bold text view: the default typeface in bold. Used in layouts and built in code.
 */
public class TextViewRegularBold extends TextView {

    public TextViewRegularBold(Context context) {
        super(context);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public TextViewRegularBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
