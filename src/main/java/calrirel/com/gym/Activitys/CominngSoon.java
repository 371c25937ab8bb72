/*
 * Displays a static placeholder layout and has no behaviour of its own.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import calrirel.com.gym.R;

public class CominngSoon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cominng_soon);
    }
}
