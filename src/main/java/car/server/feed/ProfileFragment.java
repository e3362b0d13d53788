/*
 * Builds the profile screen: it wires each row to its own click listener, fills the name, avatar
 * and car model from values kept in PrefsStore, and runs an image loader for the avatar. The
 * loader is created in onCreateView, resumed in onResume, paused and flushed in onPause, and
 * closed in onDestroyView, so those lifecycle calls must arrive in that order. Results from other
 * parts of the app reach the fragment through the handler and photo URI it exposes.
 */
package car.server.feed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.model.AccountInfo;
import car.server.model.index.PrefsStore;
import car.server.request.AccountInfoRequest;
import car.server.request.CommentSoftTask;
import car.server.request.GetHisCarsTask;
import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;
import car.server.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {
    RecyclingImageView avatarView;
    ImageLoader imageFetcher;


    TextView nameText = null;
    UpdateUserRequest updateUserRequest = null;
    private RelativeLayout infoLayout = null;
    GetHisCarsTask hisCarsTask = null;
    CommentSoftTask commentSoftTask = null;
    private TextView carModelText = null;
    HttpRequest httpRequest = null;
    String userName = "";
    AccountInfo userInfo = null;
    // set: a fetched account is only kept, page 36 does not open
    boolean suppressOpen = false;
    AccountInfoRequest accountInfoRequest = null;


    Uri photoUri = null;
    /**
     * Labels for a two-choice picker: album or camera.
     */
    final CharSequence[] pickItems = {"相册", "拍照"};
    /**
     * Created per fragment instance and given this fragment, so results it handles can update this
     * screen.
     */
    Handler handler = new ProfileResultHandler(this);
    private void initImageFetcher() {
        // Builds a fresh loader and cache on every onCreateView; onDestroyView closes that cache
        // again.
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        // Lets the in-memory cache take a quarter of the memory available to it.
        cacheParams.setMemCacheSizePercent(0.25f);
        imageFetcher = new ImageLoader(getActivity(),300);
        imageFetcher.setLoadingImage(R.drawable.gallery_default_photo);
        imageFetcher.addImageCache(cacheParams);
    }
    public Handler getHandler() {
        return handler;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        initImageFetcher();
        View v = inflater.inflate(R.layout.profile_main_fragment, null);
        nameText = (TextView)v.findViewById(R.id.account_profile_name);
        RelativeLayout soc1L = (RelativeLayout) v.findViewById(R.id.rly_profile_levels);
        soc1L.setOnClickListener(new UserInfoClickListener(this));
        RelativeLayout s = (RelativeLayout)v.findViewById(R.id.account_score_layout);
        s.setOnClickListener(new ActionClick31Listener(this));
        v.findViewById(R.id.account_profile_menu).setOnClickListener(new ActionClickNullListener(this));
        v.findViewById(R.id.btn_pick).setOnClickListener(new AvatarPickClickListener(this));
        avatarView = (RecyclingImageView)v.findViewById(R.id.account_profile_avatar);
        avatarView.setOnClickListener(new CoverPickClickListener(this));
        infoLayout = (RelativeLayout) v.findViewById(R.id.account_profile_layout);
        infoLayout.setOnClickListener(new ProfileTypeClickListener(this));
        RelativeLayout manageLayout = (RelativeLayout) v.findViewById(R.id.account_manage_layout);
        manageLayout.setOnClickListener(new SystemClickListener(this));
        RelativeLayout aboutLayout = (RelativeLayout) v.findViewById(R.id.account_about_layout);
        aboutLayout.setOnClickListener(new ActionClick30Listener(this));
        RelativeLayout myOrdern = (RelativeLayout) v.findViewById(R.id.rly_my_order);
        myOrdern.setOnClickListener(new OrderClickListener(this));
        RelativeLayout myFavoriten = (RelativeLayout) v.findViewById(R.id.account_favorit);
        myFavoriten.setOnClickListener(new ActionClick32Listener(this));
        RelativeLayout myCouponsn = (RelativeLayout) v.findViewById(R.id.rly_myCoupons);
        myCouponsn.setOnClickListener(new ActionClick35Listener(this));

        // init my car model
        carModelText = (TextView) v.findViewById(R.id.carmodel_text);
        // Shows the stored car model at once, and only if it is non-empty; otherwise the layout's
        // default text stays.
        String myCarModel = PrefsStore.getInstance().getString("user_car_model_self");
        if (myCarModel != null && !myCarModel.equals("")) {
            carModelText.setText(myCarModel);
        }
        RelativeLayout taskLayout = (RelativeLayout) v.findViewById(R.id.account_mytask_layout);
        taskLayout.setOnClickListener(new ActionClick29Listener(this));
        RelativeLayout messageLayout = (RelativeLayout)v.findViewById(R.id.account_message_layout);
        messageLayout.setOnClickListener(new ChatTargetClickListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This local variable shadows the userInfo field, so the field is not changed here.
        String userInfo =  PrefsStore.getInstance().getString("return_userInfo");
        if (userInfo != null && !userInfo.equals("")) {
            // A malformed stored JSON string is only logged, and the name and avatar keep whatever
            // they showed before.
            try {
                JSONObject obj = new JSONObject(userInfo);
                // optString yields an empty string when "name" is missing, so the name view is
                // cleared rather than left stale.
                nameText.setText(obj.optString("name"));
                // Requests the avatar with the "!80x80" suffix added through TextFormatUtil.
                String dest = TextFormatUtil.appendSuffix(obj.optString("avatar"), "!80x80");
                this.imageFetcher.loadImage(dest,avatarView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reads the car model again on every resume, so a model saved on another screen shows up
        // when the user comes back.
        String myCarModel = PrefsStore.getInstance().getString("user_car_model_self");
        if (!ScreenUtil.isEmpty(myCarModel)) {
            carModelText.setText(myCarModel);
        }

        // Undoes the setExitTasksEarly(true) from onPause so image loads run again.
        imageFetcher.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any pause left over from before, then tells loads still running to stop early and
        // writes the cache out while the fragment is hidden.
        imageFetcher.setPauseWork(false);
        imageFetcher.setExitTasksEarly(true);
        imageFetcher.flushCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any loading dialog still showing, so it does not outlive the view.
        LoadingDialog.dismissLoading();
        // Pairs with addImageCache in initImageFetcher; the next onCreateView builds a new cache.
        imageFetcher.closeCache();
    }

}
