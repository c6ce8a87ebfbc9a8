/*
 * Shows a MapView. Given a Tool, it lets the player deploy that tool at the point under the map
 * centre. Given a DeployedTool, it marks that tool's position and hides the cost rows and the
 * deploy button. setupFragment reads the arguments and configures the views. onMapReady centres
 * the map on the deployed tool or on the player's stored position, and only then enables
 * deploying. The request sends the centre coordinates with the accuracy of the last known fix, and
 * success hands off to MainActivity. The fragment forwards each lifecycle call to the MapView.
 */
package co.uk.cyvenor.snatch.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.base.RetrofitFragment;
import co.uk.cyvenor.snatch.model.api.DeployedTool;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.model.api.UserLocationData;
import co.uk.cyvenor.snatch.util.Utils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Map screen for tools aimed at a place (black hole, tornado): the player moves the map until the
 * centre mark is on the spot and deploys there (POST v1/tools/{tool}/deploy), paying the cost shown.
 * Opened with a tool that is already deployed, it only shows where that tool is.
 */
public class DeployToolFragment extends RetrofitFragment implements OnMapReadyCallback {

    /**
     * Each factory sets only one of these keys, and setupFragment picks the mode by whether the
     * tool is non-null.
     */
    private static final String TOOL_KEY = "tool";
    private static final String DEPLOYED_TOOL_KEY = "deployed_tool";
    /**
     * The camera zoom used when centring the map in either mode.
     */
    private static final float MAP_ZOOM = 17F;

    @BindView(R.id.fdt_ll_coins_holder)
    LinearLayout coinsHolderLL;
    @BindView(R.id.fdt_tv_coins_required)
    TextView coinsTV;
    @BindView(R.id.fdt_ll_diamonds_holder)
    LinearLayout diamondsHolderLL;
    @BindView(R.id.fdt_tv_diamonds_required)
    TextView diamondsTV;

    private MapView mMapView;
    private Button mDeployButton;
    private GoogleMap mMap;
    private Unbinder mUnbinder;

    private Tool mTool;
    private DeployedTool mDeployedTool;

    /**
     * Deploy mode. Fragment arguments survive recreation, so the tool is restored after a
     * configuration change.
     */
    public static DeployToolFragment getNewFragment(Tool tool) {
        Bundle args = new Bundle();
        args.putParcelable(TOOL_KEY, tool);
        DeployToolFragment fragment = new DeployToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View-only mode for a tool that is already placed.
     */
    public static DeployToolFragment getNewFragment(DeployedTool deployedTool) {
        Bundle args = new Bundle();
        args.putParcelable(DEPLOYED_TOOL_KEY, deployedTool);
        DeployToolFragment fragment = new DeployToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_deploy_tool;
    }

    @Override
    protected void setViewReferences() {
        // Binds the ButterKnife fields before the MapView and button are looked up; the unbinder
        // is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, getView());
        mMapView = (MapView) findViewById(R.id.fdt_map_view);
        mDeployButton = (Button) findViewById(R.id.fdt_bt_deploy);
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        mTool = getArguments().getParcelable(TOOL_KEY);
        mDeployedTool = getArguments().getParcelable(DEPLOYED_TOOL_KEY);

        if (mTool != null) {
            showCost(coinsHolderLL, coinsTV, mTool.getCoins());
            showCost(diamondsHolderLL, diamondsTV, mTool.getDiamonds());
            // Stays disabled until onMapReady, because deployAtMapCentre reads mMap, which is null
            // before then.
            mDeployButton.setEnabled(false);
            mDeployButton.setOnClickListener(view -> deployAtMapCentre());
        } else {
            coinsHolderLL.setVisibility(View.GONE);
            diamondsHolderLL.setVisibility(View.GONE);
            mDeployButton.setVisibility(View.GONE);
        }

        // The MapView needs onCreate with the saved state before getMapAsync; onMapReady then
        // arrives asynchronously.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    private static void showCost(View holder, TextView textView, int cost) {
        // A cost of zero or less hides its row, so a tool priced only in coins shows no diamond
        // cost.
        holder.setVisibility(cost > 0 ? View.VISIBLE : View.GONE);
        textView.setText(String.valueOf(cost));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng centre;
        if (mDeployedTool != null) {
            centre = new LatLng(mDeployedTool.lat, mDeployedTool.lng);
            mMap.addMarker(new MarkerOptions().position(centre));
        } else {
            // The stored user position, which reads 0,0 until a position is known.
            centre = SnatchApplication.getInstance().getUser_2().getLatLng();
            mDeployButton.setEnabled(true);
        }
        // Bearing and tilt of 0 give a flat, north-up view, so the screen centre is exactly the
        // camera target used for deploying.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centre, MAP_ZOOM, 0, 0)));
    }

    private void deployAtMapCentre() {
        // The deploy point is where the centre mark sits; the player's own fix supplies only the
        // accuracy.
        LatLng target = mMap.getCameraPosition().target;
        Location userLocation = SnatchApplication.getInstance().getLocationServiceManager().getLastKnownLocation();
        // Accuracy 0 is sent when no fix exists.
        float accuracy = userLocation != null ? userLocation.getAccuracy() : 0F;

        // Disabled during the request so a second tap cannot send another deploy. Each outcome
        // that leaves the screen open re-enables it.
        mDeployButton.setEnabled(false);
        // The tool id is lower-cased to form the path segment.
        getRetrofitService()
                .postDeployTool(mTool.getId().toString().toLowerCase(), new UserLocationData(target.latitude, target.longitude, accuracy))
                .enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>() {
                    @Override
                    public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response) {
                        // The response can arrive after the fragment is gone; the views and
                        // activity are not touched then.
                        if (!isAdded()) {
                            return;
                        }
                        mDeployButton.setEnabled(true);
                        if (response.body() != null && response.body().status) {
                            // closes this screen, plays the tool's animation and takes the cost
                            ((MainActivity) getActivity()).onToolDeploymentSuccess(mTool);
                            return;
                        }
                        // e.g. 12553 too far from the player, 12554 too close
                        ResponseError error = null;
                        try {
                            // The error body is parsed for the server's message. If parsing fails
                            // or there is no message, a generic dialog is shown instead.
                            error = Utils.extractResponseError(response.errorBody());
                        } catch (IOException e) {
                            Timber.e(e);
                        }
                        if (error != null && error.error != null) {
                            showErrorDialog(error.error.message);
                        } else {
                            showGenericErrorDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t) {
                        if (isAdded()) {
                            mDeployButton.setEnabled(true);
                            showErrorDialog(t);
                        }
                    }
                });
    }

    @OnClick(R.id.fdt_ib_close)
    void onCloseClicked() {
        // There is no FragmentManager once detached, so the close tap is ignored then.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused and stopped before super, the reverse of the order used in onStart
        // and onResume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run after onDestroyView has nulled the MapView, hence the check.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed with the view and the references are dropped, so a fragment
        // kept on the back stack does not hold the map or the old views.
        mMapView.onDestroy();
        mMapView = null;
        mMap = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
