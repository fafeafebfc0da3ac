/*
 * Wraps the Facebook Android SDK for one activity: login, link, auth, logout and unlink, friend
 * listing, invites, and link or photo sharing. Outcomes go to the MessageHandler as Messages whose
 * obj is usually a JSON string. The status field records which login-family flow is waiting.
 * Login, link and auth all run the same SDK login; the shared loginCallback fetches the user's id
 * and name, and handleRequest sends a message chosen by status, then resets it. Shares wait in
 * pendingAction, which survives recreation through the saved Bundle. The host must forward
 * onActivityResult and its lifecycle calls here.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookHelper {
    /**
     * Gates extra logging in the token tracker, the Graph "me" response and the friend list loop;
     * the other log lines run regardless.
     */
    private boolean debug = true;
    private Activity activity;
    private MessageHandler handler;
    private CallbackManager callbackManager;
    /**
     * Set by login, link, auth, logout and unlink before the SDK call, and read when the
     * asynchronous result arrives; when it is NONE, login and token results send no handler
     * message.
     */
    private FacebookMessageStatus status = FacebookMessageStatus.NONE;
    private ProfileTracker profileTracker;
    private AccessTokenTracker accessTokenTracker;

    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private ShareDialog shareDialog;
    private GameRequestDialog gameRequestDialog;
    private AppInviteDialog appInviteDialog;

    /**
     * Share to perform once a token with enough permissions exists; NONE means nothing is waiting.
     */
    private enum PendingAction {
        NONE, POST_PHOTO, POST_STATUS_UPDATE
    }

    /**
     * Set by performPublish, restored by resumePendingAction, and consumed and cleared by
     * handlePendingAction.
     */
    private PendingAction pendingAction = PendingAction.NONE;

    /**
     * Permissions requested by login, link and auth, and all of them must be granted for
     * CheckCurTokenValid to pass.
     */
    String[] premissions = {"public_profile", "user_friends"};

    /**
     * The pending action is restored before the trackers start, so a profile change right after
     * start can still run it; initBase must come before initShare and initInvite because they
     * register on the callbackManager it creates.
     */
    public FacebookHelper(Activity activity, Bundle savedInstanceState, MessageHandler handler) {
        this.activity = activity;
        this.handler = handler;

        resumePendingAction(savedInstanceState);

        initBase(activity);
        initShare();
        initInvite();
        initTracker();
    }

    /**
     * Bundle key shared by onSaveInstanceState (write) and resumePendingAction (read).
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

    /**
     * Resets to NONE first, so a null bundle, a missing key, an empty string or a name that is not
     * a PendingAction constant all leave NONE; the last case makes valueOf throw
     * IllegalArgumentException, which is caught.
     */
    void resumePendingAction(Bundle savedInstanceState) {
        pendingAction = PendingAction.NONE;
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            if (name != null) {
                try {
                    if (!name.equals("")) {
                        pendingAction = PendingAction.valueOf(name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Creates the CallbackManager that every dialog and the login callback below share; results
     * reach it only through onActivityResult.
     */
    private void initBase(Activity activity) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        AppEventsLogger.activateApp(activity);
        callbackManager = CallbackManager.Factory.create();
        // Every logInWith... call in this class reports to loginCallback, whichever flow status
        // names.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
    }

    private void initShare() {
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, shareCallback);
        // Both flags are read once here; performPublish uses them to allow sharing without a
        // token, and postStatusUpdate and postPhoto check them again before showing.
        canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
        canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
    }

    private void initInvite() {
        gameRequestDialog = new GameRequestDialog(activity);
        gameRequestDialog.registerCallback(callbackManager, gameReqeustCallback);
        appInviteDialog = new AppInviteDialog(activity);
        appInviteDialog.registerCallback(callbackManager, appInviteCallback);

    }

    /**
     * A profile change, such as the one that follows a completed login, runs any waiting share.
     */
    private void initTracker() {
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                handlePendingAction();
            }
        };
        profileTracker.startTracking();

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                _onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
            }
        };
        accessTokenTracker.startTracking();
    }

    /**
     * Acts only while status is LOGOUT, so token refreshes during other flows send nothing.
     * Example: after logout(), oldAccessToken holds user id U and token T and currentAccessToken
     * is null, giving {"id":"U","name":"logout","token":"T"}; if oldAccessToken is null, id and
     * token stay empty strings.
     */
    private void _onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (debug) {
            Log.e("FB", "AccessTokenTracker");
            if (oldAccessToken != null) {
                Log.e("FB", "old expire=" + oldAccessToken.getExpires());
            }
            if (currentAccessToken != null) {
                Log.e("FB", " cur expire=" + currentAccessToken.getExpires());
            }
        }

        try {
            String id = "";
            String token = "";
            String name = "logout";
            if (oldAccessToken != null) {
                id = oldAccessToken.getUserId();
                token = oldAccessToken.getToken();
            }
            if (status == FacebookMessageStatus.LOGOUT) {
                JSONObject data = new JSONObject();
                data.put("id", id);
                data.put("name", name);
                data.put("token", token);
                String jsonStr = data.toString();
                handleLogoutSuccess(jsonStr);
                status = FacebookMessageStatus.NONE;
            }
        } catch (Exception e) {
            if (status == FacebookMessageStatus.LOGOUT) {
                handleLogoutFailed();
                status = FacebookMessageStatus.NONE;
            }
            e.printStackTrace();
        }
    }

    /**
     * True only for a non-null, unexpired current token that holds every permission in
     * premissions; false otherwise.
     */
    public boolean CheckCurTokenValid() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            return CheckTokenPremission(token, premissions);
        }
        return false;
    }

    /**
     * containsAll ignores order and duplicates, so an empty premissions list passes for any
     * non-null token.
     */
    boolean CheckTokenPremission(AccessToken token, String... premissions) {
        if (token == null) {
            return false;
        }
        Set<String> permissions = token.getPermissions();
        for (String permission : permissions) {
            Log.e("FB", "permissions=" + permission);
        }
        return token.getPermissions().containsAll(Arrays.asList(premissions));
    }

    /**
     * Token from the latest successful login; handleRequest sends nothing while it is null.
     */
    AccessToken accessToken;

    /**
     * Stores the token, then asks the Graph API asynchronously for the user's id, name and link;
     * handleRequest receives the answer.
     */
    private void getUserInformation(LoginResult loginResult) {
        accessToken = loginResult.getAccessToken();
        Log.d("FB", "access token got.");
        Log.e("FB", "uid=" + accessToken.getUserId()
                + " premission=" + accessToken.getPermissions()
                + " appid=" + accessToken.getApplicationId()
                + " describe=" + accessToken.describeContents()
                + " expires date=" + accessToken.getExpires()
                + " expires in key =" + AccessToken.EXPIRES_IN_KEY);

        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (debug) {
                            Log.e("FB", "user informatin:" + response);
                        }
                        handleRequest(object, response);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Builds {"id","name","token"} from the Graph answer and the stored token, and sends one
     * message typed by status. NONE and LOGOUT send nothing. If object is null, optString throws a
     * NullPointerException, which is caught and takes the failure branch. The failure branch sends
     * the same message type with an empty string as obj.
     */
    private void handleRequest(JSONObject object, GraphResponse response) {
        if (accessToken != null) {
            try {
                String facebookId = object.optString("id");
                String facebookName = object.optString("name");
                String facebookToken = accessToken.getToken();
                JSONObject data = new JSONObject();
                data.put("id", facebookId);
                data.put("name", facebookName);
                data.put("token", facebookToken);
                String jsonStr = data.toString();
                if (status == FacebookMessageStatus.LINK) {
                    handleLinkSuccess(jsonStr);
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.UNLINK) {
                    handleUnlinkSuccess(jsonStr);
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.AUTH) {
                    handleAuthSuccess(jsonStr);
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.LOGIN) {
                    handleLoginSuccess(jsonStr);
                    status = FacebookMessageStatus.NONE;
                }
            } catch (Exception e) {
                if (status == FacebookMessageStatus.LINK) {
                    handleLinkFailed();
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.UNLINK) {
                    handleUnlinkFailed();
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.AUTH) {
                    handleAuthFailed();
                    status = FacebookMessageStatus.NONE;
                } else if (status == FacebookMessageStatus.LOGIN) {
                    handleLoginFailed();
                    status = FacebookMessageStatus.NONE;
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Only starts the SDK login; the result comes back through onActivityResult to loginCallback
     * and then handleRequest.
     */
    public void login() {
        try {
            Log.e("FB", "login");
            status = FacebookMessageStatus.LOGIN;
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(premissions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing itself; the token tracker reports the result once the SDK clears the current
     * token, while status is LOGOUT.
     */
    public void logout() {
        try {
            Log.e("FB", "logout");
            status = FacebookMessageStatus.LOGOUT;
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also used by handleLoginFailed with an empty string, so receivers tell failure from success
     * by an empty obj.
     */
    public void handleLoginSuccess(String jsonStr) {
        Message msg = new Message();
        msg.what = MessageHandler.HANDLER_FACEBOOK_LOGIN_CALLBACK;
        msg.obj = jsonStr;
        handler.sendMessage(msg);
    }

    public void handleLoginFailed() {
        handleLoginSuccess("");
    }

    public void handleLogoutSuccess(String jsonStr) {
        Message msg = new Message();
        msg.what = MessageHandler.HANDLER_FACEBOOK_LOGOUT_CALLBACK;
        msg.obj = jsonStr;
        handler.sendMessage(msg);
    }

    public void handleLogoutFailed() {
        handleLogoutSuccess("");
    }

    /**
     * Shared by login, link, auth and the publish-permission login started in performPublish.
     */
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.e("FB", "login success!");
            // Runs a waiting share before the user lookup; handlePendingAction clears
            // pendingAction, so the profile tracker will not run it again.
            handlePendingAction();
            getUserInformation(loginResult);
            Toast.makeText(activity.getBaseContext(), "facebookVerifySuccess", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Log.e("FB", "login cancel!");
            // No handler message is sent on cancel and status keeps its value; the alert appears
            // only when a share was waiting.
            if (pendingAction != PendingAction.NONE) {
                showAlert();
                pendingAction = PendingAction.NONE;
            }
        }

        @Override
        public void onError(FacebookException exception) {
            Log.e("FB", "login error!");
            // Only an authorization failure during a waiting share gives the permission alert and
            // drops the share; any other error shows the exception text in a toast.
            if (pendingAction != PendingAction.NONE && exception instanceof FacebookAuthorizationException) {
                showAlert();
                pendingAction = PendingAction.NONE;

            } else {
                Toast.makeText(activity.getBaseContext(), exception.toString(), Toast.LENGTH_LONG).show();
            }
        }

        private void showAlert() {
            new AlertDialog.Builder(activity).setTitle(R.string.cancelled)
                    .setMessage(R.string.permission_not_granted).setPositiveButton(R.string.ok, null).show();
        }
    };


    /**
     * Same SDK login as login(); only status LINK differs, which makes handleRequest send the link
     * callback.
     */
    public void link() {
        try {
            Log.e("FB", "link");
            status = FacebookMessageStatus.LINK;
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(premissions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Revokes the app's permissions with a DELETE on /me/permissions using the current token. The
     * callback calls logout() first, which sets status to LOGOUT, so the token tracker then also
     * reports a logout. A response without a JSON object ends with no unlink message.
     */
    public void unlink() {
        Log.e("FBDEV", "unlink");
        status = FacebookMessageStatus.UNLINK;
        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                logout();
                JSONObject jsonObject = response.getJSONObject();
                if (jsonObject == null) {
                    Log.e("FBDEV", "解绑Facebook失败");
                    return;
                }
                Log.e("FBDEV", "解绑Facebook直接返回的信息是" + jsonObject.toString());
                // Stays null if the response has no "data" object, and the message then carries
                // null; unlike the other callbacks, obj here is a JSONObject, not a String.
                JSONObject data = null;

                try {
                    data = jsonObject.getJSONObject("data");
                    String id = data.getString("id");
                    data.getString("token");
                    Log.e("FBDEV", "解绑FacebooStr成功 id:" + id);
                } catch (Exception ex) {
                    Log.e("FBDEV", "解绑FacebooStr失败" + ex.getStackTrace().toString());
                }
                Message msg = new Message();
                msg.what = MessageHandler.HANDLER_FACEBOOK_UNLINK_CALLBACK;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });
        graphRequest.executeAsync();
    }


    /**
     * Link result message; handleLinkFailed reuses it with an empty string.
     */
    void handleLinkSuccess(String jsonStr) {
        Message msg = new Message();
        msg.what = MessageHandler.HANDLER_FACEBOOK_LINK_CALLBACK;
        msg.obj = jsonStr;
        handler.sendMessage(msg);
    }

    void handleLinkFailed() {
        handleLinkSuccess("");
    }

    /**
     * Unlink message with a String obj, sent from handleRequest when status is UNLINK.
     */
    void handleUnlinkSuccess(String jsonStr) {
        Message msg = new Message();
        msg.what = MessageHandler.HANDLER_FACEBOOK_UNLINK_CALLBACK;
        msg.obj = jsonStr;
        handler.sendMessage(msg);
    }

    void handleUnlinkFailed() {
        handleUnlinkSuccess("");
    }

    /**
     * Same SDK login as login(), with status AUTH so handleRequest sends the auth callback.
     */
    public void auth() {
        try {
            status = FacebookMessageStatus.AUTH;
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(premissions));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also resets status itself, so it ends at NONE even when called outside handleRequest.
     */
    void handleAuthSuccess(String jsonStr) {
        Message msg = new Message();
        msg.what = MessageHandler.HANDLER_FACEBOOK_AUTH_CALLBACK;
        msg.obj = jsonStr;
        handler.sendMessage(msg);
        status = FacebookMessageStatus.NONE;
    }

    void handleAuthFailed() {
        handleAuthSuccess("");
    }

    /**
     * Requests the friend list only when CheckCurTokenValid passes; otherwise no message is sent.
     */
    public void getFriends() {
        try {
            if (CheckCurTokenValid()) {
                GetFriendList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void GetFriendList() {
        Log.d("FB", "get friend list.");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Log.e("FB", "Friends: " + response.toString());
                        parseFriendsFromResponse(response);
                    }
                }
        ).executeAsync();
    }

    /**
     * Wraps the response's data array as {"datas":[...]}; two friends give
     * {"datas":[{"id":...,"name":...},{"id":...,"name":...}]}. A response with no JSON object or
     * no data array throws, which is caught, and no message is sent.
     */
    void parseFriendsFromResponse(GraphResponse response) {
        try {
            JSONObject jsonObj = response.getJSONObject();
            JSONArray datas = jsonObj.getJSONArray("data");
            String friendsJsonStr = "{\"datas\":" + datas + "}";
            Log.e("FB", "friends:" + friendsJsonStr);

            Message msg = new Message();
            msg.what = MessageHandler.HANDLER_FACEBOOK_GET_FRIENDS_CALL_BACK;
            msg.obj = friendsJsonStr;
            handler.sendMessage(msg);
            // Runs after the message has gone, so a malformed entry here only stops the logging.
            if (debug) {
                int count = datas.length();
                for (int i = 0; i < count; i++) {
                    JSONObject data = datas.getJSONObject(i);
                    String id = data.getString("id");
                    String name = data.getString("name");
                    Log.e("FB", "i=" + i + " id=" + id + " name=" + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses between the app invite dialog and the game request dialog; both report only to the
     * log through their callbacks.
     */
    public void inviteFriends(boolean useAppInvite) {
        if (useAppInvite) {
            inviteFriends_byAppInviteDialog();
        } else {
            InviteFriends_byGameRequestDialog();
        }
    }

    /**
     * Shows the invite only when AppInviteDialog.canShow() is true; otherwise it just logs.
     */
    public void inviteFriends_byAppInviteDialog() {
        String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
        String previewImageUrl = "http://images.example/preview_icon.png";

        AppInviteContent content = new AppInviteContent.Builder()
                .setApplinkUrl(appLinkUrl)
                .setPreviewImageUrl(previewImageUrl)
                .build();

        if (AppInviteDialog.canShow()) {
            appInviteDialog.show(content);
        } else {
            Log.e("FB", "app invite dialog can't show");
        }
    }

    /**
     * Sends a fixed message through the game request dialog when it can show; otherwise it just
     * logs.
     */
    public void InviteFriends_byGameRequestDialog() {
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Come play this level with me")
                .build();

        if (GameRequestDialog.canShow()) {
            gameRequestDialog.show(content);
        } else {
            Log.e("FB", "game reqeust dialog can't show");
        }
    }

    /**
     * Logs the request id on success; no handler message is sent for any outcome.
     */
    private FacebookCallback<GameRequestDialog.Result> gameReqeustCallback = new FacebookCallback<GameRequestDialog.Result>() {
        @Override
        public void onSuccess(GameRequestDialog.Result result) {
            String id = result.getRequestId();
            Log.e("FB", "game reqeust success, id =" + id);
        }

        @Override
        public void onCancel() {
            Log.e("FB", "game reqeust cancel");
        }

        @Override
        public void onError(FacebookException error) {
            Log.e("FB", " game request error: " + error);
        }
    };

    /**
     * Logs only; the handler never hears of invite results.
     */
    private FacebookCallback<AppInviteDialog.Result> appInviteCallback = new FacebookCallback<AppInviteDialog.Result>() {
        @Override
        public void onSuccess(AppInviteDialog.Result result) {
            Log.e("FB", "Invitation Sent Successfully");
        }

        @Override
        public void onCancel() {
            Log.e("FB", "Invitation Canceled");
        }

        @Override
        public void onError(FacebookException e) {
            Log.d("FB", "Invitation Error Occured: " + e);
        }
    };

    /**
     * Share data: id selects the image in postStatusUpdate, title becomes the link title, and dsp
     * and addDsp are joined with a space as the description.
     */
    class ShareContent {
        public int id;
        public String title;
        public String dsp;
        public String addDsp;
    }

    /**
     * ShareContent is an inner, non-static class, so an instance needs this helper as its
     * enclosing object.
     */
    public ShareContent newShareContent() {
        return new ShareContent();
    }

    /**
     * Read when the pending share runs, which may be later, after a login, so it holds whatever
     * share() last stored.
     */
    ShareContent shareContent;

    /**
     * Stores the content first because postStatusUpdate reads the field, not a parameter.
     */
    public void share(ShareContent shareContent) {
        this.shareContent = shareContent;
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog, "public_profile");
    }

    public void sharePhoto() {
        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos, "public_profile");
    }

    /**
     * With a token, the action becomes pending and runs now if the token has every listed
     * permission; otherwise a permission login starts and loginCallback or the profile tracker
     * runs it later. Without a token it runs only when allowNoToken is true, otherwise nothing
     * happens. status is set to NONE so that login sends no handler message.
     */
    private void performPublish(PendingAction action, boolean allowNoToken, String... premissions) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            pendingAction = action;
            if (CheckTokenPremission(accessToken, premissions)) {
                handlePendingAction();
            } else {
                Log.e("FB", "publis need more premission, login agin");
                status = FacebookMessageStatus.NONE;
                LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList(premissions));
            }
        } else if (allowNoToken) {
            Log.e("FB", "publish allow no token");
            pendingAction = action;
            handlePendingAction();
        }
    }

    /**
     * Clears pendingAction before running it, so the login callback and the profile tracker
     * together still post at most once; NONE does nothing.
     */
    private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case POST_PHOTO:
                postPhoto();
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
        }
    }

    int testIconId = 0;

    /**
     * Returns early with a log if share() was never called.
     */
    private void postStatusUpdate() {
        if (shareContent == null) {
            Log.e("FB", "share content is null!");
            return;
        }
        int id = shareContent.id;
        // Clamps id to at most 9 so iconId stays within 0 to 2 for non-negative ids: 0 to 2 give
        // 0, 3 to 5 give 1, 6 to 8 give 2, and 9 or more give (9/3)%3 = 0.
        if (id > 9) {
            id = 9; //the max id.
        }
        int iconId = ((id / 3) % 3);

        String title = shareContent.title;
        String dsp = shareContent.dsp + " " + shareContent.addDsp;
        Log.e("share content", "title=" + title + " dsp=" + dsp);
        String linkUrl = "https://fb.me/YOUR_SHARE_LINK_ID";
        String imageUrl = "https://cdn.example/pool3d/shareicon1/share_big_icon_"+iconId+".jpg";
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkUrl))
                .setImageUrl(Uri.parse(imageUrl))
                .setContentTitle(title)
                .setContentDescription(dsp)
                .build();
        // The flag was read at construction, so a dialog that could not show then is never shown
        // here.
        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
            Log.e("FB", "share dialog show");
        } else {
            Log.e("FB", "share dialog can't show");
        }
    }

    /**
     * Shares the app's icon drawable as a single photo, only when the photo share dialog could
     * show at construction.
     */
    private void postPhoto() {
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        ArrayList<SharePhoto> photos = new ArrayList<>();
        photos.add(sharePhoto);

        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(sharePhotoContent);
        } else {
            Log.e("FB", "share phto dialog can't show");
        }

    }

    /**
     * Only errors reach the user, as an alert with the SDK's message; success and cancel are just
     * logged.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("FB", " share cancel");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("FB", String.format("share Error: %s", error.toString()));
            String title = activity.getString(R.string.error);
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("FB", "share success!");
        }

        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Restarts SDK app event tracking each time the host resumes; pairs with onPause.
     */
    public void onResume() {
        try {
            AppEventsLogger.activateApp(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops app event tracking while the host is paused.
     */
    public void onPause() {
        try {
            AppEventsLogger.deactivateApp(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both trackers so their callbacks no longer fire, then drops the activity; the helper
     * must not be used after this call.
     */
    public void onDestroy() {
        try {
            profileTracker.stopTracking();
            accessTokenTracker.stopTracking();
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called from the host's onActivityResult; without it no login, share, invite or game
     * request callback ever runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the waiting share by name so the constructor's resumePendingAction can restore it
     * after recreation.
     */
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Which flow is waiting for a result; handlers send a message and return to NONE, and while
     * NONE login and token results are ignored.
     */
    public enum FacebookMessageStatus {
        NONE,
        LINK,
        UNLINK,
        LOGIN,
        LOGOUT,
        AUTH
    }

}
