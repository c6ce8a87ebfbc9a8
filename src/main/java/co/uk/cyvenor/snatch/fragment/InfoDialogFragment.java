/*
 * Shows a dialog the user cannot dismiss, explaining one blocking condition (missing GPS, lost
 * connection, a mock location, a required update or missing permissions) and offering one action
 * for it. create stores the MessageType in the arguments. onCreateView finds the views and, when
 * arguments exist, reads the type back and calls setViews, which fills the texts and image and
 * attaches the button listeners. The action button either opens a system settings screen or, for
 * UPDATE, opens the store page in a Custom Tab. For UPDATE the Custom Tabs service is bound in
 * setViews and unbound in onDestroyView, and mClient tracks the connection in between.
 */
package co.uk.cyvenor.snatch.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.view.TouchFeedbackImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class InfoDialogFragment extends AppCompatDialogFragment{

    //standard Chrome package
    private static final String PACKAGE_CHROME = "com.android.chrome";
    private static final String LINK_UPDATE_APP = "https://play.google.com/store/apps/details?id=co.uk.cyvenor.snatch";
    /**
     * Set once the Custom Tabs service connects and cleared on disconnect or in onDestroyView;
     * while it is null, getSession cannot make a session.
     */
    private CustomTabsClient mClient;
    //true while mConnection is bound to the Custom Tabs service
    private boolean mBound;
    //bundle key
    private static final String TYPE_KEY = "typemessage";
    /**
     * Sentinel meaning no resource: setText hides any text view it is given, and setViews hides
     * the image when imageId keeps this value.
     */
    private static final int INVALID_RES_ID = -1;

    /**
     * These callbacks only set or clear mClient, so a Custom Tab opened before the connection
     * completes gets no session.
     */
    private CustomTabsServiceConnection mConnection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
            mClient = customTabsClient;
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mClient = null;
        }
    };
    //local message type
    private MessageType messageType;

    private ImageView mImageView;
    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private TextView mBodyTextView;
    private Button mButton;
    private TouchFeedbackImageView mCloseButton;

    /**
     * Different types of messages that can be shown in this Fragment
     */
    public enum MessageType {
        NO_GPS,
        NO_CONNECTION,
        /**
         * Neither setViews nor the button listener has a case for this type, so it shows the
         * unknown-error texts and its button does nothing.
         */
        ENTER_SAFEHOUSE,
        MOCK_LOCATION,
        UPDATE,
        MISSING_PERMISSIONS
    }

    /**
     * Method used for creating a new instance of this
     * DialogFragment.
     * @param type - MessageType
     * @return - new instance of InfoDialogFragment
     */
    public static InfoDialogFragment create(MessageType type){
        // The type travels in the arguments bundle rather than in a field, so onCreateView can
        // read it back, also when the fragment is recreated.
        Bundle b = new Bundle();
        b.putSerializable(TYPE_KEY,type);
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info,container,false);
        //the user can't dismiss this dialog
        setCancelable(false);
        setViewReferences(view);
        // Without arguments setViews is skipped, so no texts, image or click listeners are set on
        // the inflated layout.
        if (getArguments() != null){
            //retrieve message type from bundle
            messageType = (MessageType) getArguments().getSerializable(TYPE_KEY);
            setViews();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // mBound becomes true only after a successful bind for UPDATE, so other types skip
        // unbinding; clearing mClient keeps a stale client from being used.
        if (mBound) {
            getContext().unbindService(mConnection);
            mBound = false;
            mClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Together with the FEATURE_NO_TITLE request in onCreateDialog, this removes the title
        // area so only the inflated layout is shown.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //the user can't dismiss this dialog
        dialog.setCancelable(false);

        return dialog;
    }

    private void setViewReferences(View v){

        mImageView = v.findViewById(R.id.info_image_view);
        mTitleTextView = v.findViewById(R.id.info_title_text_view);
        mSubtitleTextView = v.findViewById(R.id.info_subtitle_text_view);
        mBodyTextView = v.findViewById(R.id.info_body_text_view);
        mButton = v.findViewById(R.id.info_button);
        mCloseButton = v.findViewById(R.id.info_close_image_button);
    }

    /**
     * Sets onclick listeners for the buttons in the layout
     */
    private void setButtonListener(){
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types differ in whether the dialog closes: NO_CONNECTION and MISSING_PERMISSIONS
                // dismiss after opening settings, while NO_GPS, MOCK_LOCATION and UPDATE leave it
                // open behind the opened screen. ENTER_SAFEHOUSE has no case, so the click does
                // nothing.
                switch (messageType){
                    case NO_GPS:
                        //enable gps
                        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        break;
                    case NO_CONNECTION:
                        //enable connection (WIFI, Mobile data)
                        openSettings(Settings.ACTION_SETTINGS);
                        dismiss();
                        break;
                    case MOCK_LOCATION:
                        //disable mock location app
                        openSettings(Settings.ACTION_SETTINGS);
                        break;
                    case UPDATE:
                        openLink(LINK_UPDATE_APP);
                        break;
                    case MISSING_PERMISSIONS:
                        openSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        dismiss();
                        break;
                }
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Opens the system settings using the
     * @param setting - settings action
     */
    private void openSettings(String setting){

        Intent intent = new Intent(setting);
        // The app details screen needs a package URI naming this app, e.g. package:<this app's
        // package>, to know which app to show; the other actions take no data.
        if(setting.equals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)){
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        }

        // Launches the settings activity in a new task instead of on top of this app's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Method used for retrieving the correct messages and button text for each
     * particular MessageType.
     */
    private void setViews(){

        // The listener reads messageType only when clicked, and onCreateView assigns messageType
        // before calling setViews.
        setButtonListener();
        //show the close button?
        boolean closeable = false;
        //string resource ids of the texts
        int title,subtitle,body,button;
        //drawable id
        int imageId = INVALID_RES_ID;
        //depending on the message type
        switch (messageType){
            case NO_GPS:
                //standard values
                imageId = R.drawable.no_gps_icon;
                title = R.string.error_no_gps_title;
                subtitle = R.string.error_no_gps_subtitle;
                body = R.string.error_no_gps_body;
                button = R.string.error_no_gps_button;
                break;
            case NO_CONNECTION:
                imageId = R.drawable.lost_internet_icon;
                title = R.string.error_no_connection_title;
                subtitle = R.string.error_no_connection_subtitle;
                body = R.string.error_no_connection_body;
                button = R.string.error_no_connection_button;
                break;
            case MOCK_LOCATION:
                imageId = R.drawable.no_gps_icon;
                title = R.string.error_mock_location_title;
                subtitle = R.string.error_mock_location_subtitle;
                body = R.string.error_mock_location_body;
                button = R.string.error_mock_location_button;
                break;
            case UPDATE:
                // Starts connecting early so mClient may be ready when the button is pressed; the
                // connection is unbound in onDestroyView.
                mBound = CustomTabsClient.bindCustomTabsService(getContext(),PACKAGE_CHROME,mConnection);
                imageId = R.drawable.lost_internet_icon;
                title = R.string.error_version_title;
                subtitle = R.string.error_version_subtitle;
                body = R.string.error_version_body;
                button = R.string.error_version_button;
                break;
            // Leaves imageId at INVALID_RES_ID and sets body to it, so both the image and the body
            // text are hidden.
            case MISSING_PERMISSIONS:
                title = R.string.permissions;
                subtitle = R.string.permission_not_granted;
                button = R.string.grant_permissions;
                body = INVALID_RES_ID;
                break;
            // Reached only by ENTER_SAFEHOUSE, the one MessageType without its own case.
            default:
                imageId = R.drawable.lost_internet_icon;
                title = R.string.error_unknown_title;
                subtitle = R.string.error_unknown_subtitle;
                body = R.string.error_unknown_body;
                button = R.string.error_unknown_button;
                break;
        }
        //set the retrieved messages to the views
        setText(mTitleTextView,title);
        setText(mSubtitleTextView,subtitle);
        setText(mBodyTextView,body);
        setText(mButton,button);
        // closeable starts false and no case changes it, so the close button ends up GONE for
        // every type.
        if (closeable){
            mCloseButton.setVisibility(View.VISIBLE);
        } else {
            mCloseButton.setVisibility(View.GONE);
        }

        // Glide decodes the drawable as a bitmap asynchronously and hands it to the target; a null
        // result leaves the image view unchanged.
        if (imageId != INVALID_RES_ID) {
            //use Glide to set image source
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageId)
                    .into(new BitmapImageViewTarget(mImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            if (resource != null) {
                                mImageView.setImageBitmap(resource);
                            }

                        }
                    });
        } else{
            mImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Given INVALID_RES_ID, this hides the view instead of setting text, so an unused slot takes
     * no space.
     */
    private void setText(TextView tv, int stringResId){

        if (stringResId != INVALID_RES_ID){
            tv.setText(stringResId);
        } else{
            tv.setVisibility(View.GONE);
        }
    }

    private void openLink(String link){

        // getSession returns null until the service connects; the builder accepts that, and the
        // tab then opens without a session.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
        builder.setToolbarColor(ContextCompat.getColor(getContext(),R.color.menuHeaderColor));
        builder.setStartAnimations(getContext(), R.anim.slide_in_right,R.anim.slide_out_left);
        builder.setExitAnimations(getContext(), R.anim.slide_in_left,R.anim.slide_out_right);
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getContext().getResources(),android.R.drawable.arrow_down_float));
        CustomTabsIntent mIntent = builder.build();
        mIntent.launchUrl(getActivity(), Uri.parse(link));
    }

    /**
     * Makes a new session from the connected client on each call; the callback only forwards
     * navigation events to its superclass.
     */
    private CustomTabsSession getSession(){
        //the custom tabs service may not be connected (yet)
        if (mClient == null){
            return null;
        }
        return mClient.newSession(new CustomTabsCallback(){
            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
                super.onNavigationEvent(navigationEvent, extras);
            }
        });
    }
}
