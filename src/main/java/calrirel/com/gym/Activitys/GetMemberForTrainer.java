/*
 * Shows the members assigned to the logged-in trainer in a four-column grid. onCreate sets up the
 * toolbar and grid, then calls getTrainerMembers. That method posts the trainer id directly with
 * AsyncHttpClient rather than through NetworkManager's callback, passing the address through
 * NetworkManager.apiUrl. A successful reply goes to successString, which builds the adapter from
 * the parsed list and the image base URL.
 */
package calrirel.com.gym.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import calrirel.com.gym.Adapter.GetMemberForTrainerAdapter;
import calrirel.com.gym.Cmd.JsonDeserializer;
import calrirel.com.gym.Datas.AppString;
import calrirel.com.gym.Datas.SharedPref;
import calrirel.com.gym.Datas.Utilss;
import calrirel.com.gym.Models.GetTrainerMemberListJson;
import calrirel.com.gym.R;
import calrirel.com.gym.loopjServcice.NetworkManager;

public class GetMemberForTrainer extends AppCompatActivity {
    private GetMemberForTrainerAdapter mAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_member_for_trainer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_member_for_trainer);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        getTrainerMembers("https://gym.example/admin//Api/api.php?method=Get_Trainer_Member_List");
    }

    private void getTrainerMembers(String url) {
        // The progress dialog is dismissed in both callbacks below.
        Utilss.progressDialog(GetMemberForTrainer.this, "Please wait...");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("trainer_id", SharedPref.getSP(AppString._ID));

        client.post(NetworkManager.apiUrl(url), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                Utilss.dismissProgressDialog();
                // The raw bytes are decoded with the platform default charset before JSON parsing.
                String str = "" + new String(response);
                successString(str);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails or the response HTTP status is not successful
                Utilss.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void successString(String str) {
        GetTrainerMemberListJson get_Json = JsonDeserializer.deserializeJson(str, GetTrainerMemberListJson.class);
        // The adapter is attached only when the list has members; an empty or missing list leaves
        // the grid empty with no message.
        if (get_Json.data != null && get_Json.data.size() > 0) {
            mAdapter = new GetMemberForTrainerAdapter(this, get_Json.data, get_Json.imageBaseUrl);
            mAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(mAdapter);

        }
    }


}
