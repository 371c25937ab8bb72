package calrirel.com.gym.shopactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import calrirel.com.gym.Cmd.CmdRequest;
import calrirel.com.gym.Cmd.Finds;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.R;

/**
 * A product's image (extra "images", a full URL from FullView) over the whole screen; the back
 * arrow returns to the product.
 */
public class FullScreenViewActivity extends AppCompatActivity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);
        Finds.context = this;
        CmdRequest.toolbarCommonFinshActivity(Finds.context, "");
        imageView = (ImageView) findViewById(R.id.image);
        Utilss.image(this, imageView, Utilss.getintentString("images", getIntent()));
    }
}
