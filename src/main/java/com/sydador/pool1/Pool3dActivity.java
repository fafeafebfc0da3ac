/*
 * Hosts the Unity player as the game's Android activity and gives game code a set of plain Java
 * methods to call. Most internal* methods post a MessageMask code to myHandler instead of acting
 * directly, and results and events go back to the Unity object named "Platform" through
 * UnitySendMessage. onCreate must run first, because it builds myHandler, the vibrator, the static
 * p3da reference, and the Facebook and video-ad helpers (the helpers only on API 9 and up,
 * otherwise left null). The class also maps device pixels into an 800x480 design space for the
 * banner rect, schedules local notifications through AlarmManager, and fetches the external IP on
 * a background thread, caching it in ip.
 */
package com.sydador.pool1;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import bolts.AppLinks;

import com.doodlemobile.gamecenter.Platform;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class Pool3dActivity extends DoodleActivity {

	/**
	 * Virtual landscape design resolution: getRect returns coordinates in this 800x480 space, and
	 * initSizeParameter derives the scale from it to the real screen.
	 */
	public static final float fullScreenWidth = 800f;
	public static final float fullScreenHeight = 480f;

	protected Vibrator vibrator;
	/**
	 * Set at the end of onCreate so static code can reach the live activity; it is null until
	 * then.
	 */
	public static Pool3dActivity p3da;
	Rect rect;
	/**
	 * Builds a bottom-centred rectangle in design coordinates, at least 350x50 dp. The dp sizes
	 * become pixels through density, then design units by dividing by the screen scale, plus 2.
	 * Example: density 2 on a 1600x960 screen gives scale 2, so minWidth is 352 and minHeight is
	 * 52; left=(800-352)/2=224, right=576, top=480-52=428, bottom=480. Height is capped at
	 * maxHeight (80) but width is not. The same Rect object is returned on every call.
	 */
	public Rect getRect() {
		if(rect == null){
			rect = new Rect();
		}
		minWidth = (int) (minWidth_dp * density / screen_scaleX) + 2;
		minHeight = (int) (minHeight_dp * density / screen_scaleY) + 2;
		int left = (int) (fullScreenWidth - minWidth) / 2;
		int right = (int) (fullScreenWidth + minWidth) / 2;
		int top = (int) fullScreenHeight - (minHeight <= maxHeight? minHeight : maxHeight); 
		int bottom = (int) fullScreenHeight; 
		rect.set(left, top, right, bottom);
		LogUtils.out("rect minWidth=" + minWidth + " minHeight=" + minHeight + " top=" + top + " height=" + (minHeight <= maxHeight? minHeight : maxHeight));
		return rect;
	}
	final public int maxWidth = 550;
	final public int maxHeight = 80;
	public int minWidth = 0;
	public int minHeight = 0;
	final public int minWidth_dp = 350;
	final public int minHeight_dp = 50;
	public float density = 1f;

	private static final Rect FEATURE_VIEW_RECT_BOTTOM = new Rect(0, 705, 480, 800);

	/**
	 * Physical pixel size, put into landscape order by initSizeParameter; the defaults hold until
	 * it runs.
	 */
	public int real_DeviceWidth = 800;
	public int real_DeviceHeight = 480;
	public static float screen_scaleX = 1;
	public static float screen_scaleY = 1;

	public static String  ActivityName = "com.sydador.pool1.Pool3dActivity";

	public FacebookHelper facebookHelper;
	public UnityAdHelper unityAdHelper;
	FlurryStatis flurryStatis;

	/**
	 * Reads the display metrics and swaps width and height if needed, so width is the longer side
	 * and matches the landscape design space. Example: a 720x1280 report becomes 1280x720, giving
	 * scaleX 1.6 and scaleY 1.5. It must run before getRect, which reads density and both scales.
	 */
	public void initSizeParameter(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		real_DeviceWidth = dm.widthPixels; 
		real_DeviceHeight = dm.heightPixels; 
		if(real_DeviceWidth < real_DeviceHeight){
			int temp = real_DeviceWidth;
			real_DeviceWidth = real_DeviceHeight;
			real_DeviceHeight = temp;
		}
		screen_scaleX = real_DeviceWidth / fullScreenWidth;
		screen_scaleY = real_DeviceHeight / fullScreenHeight;
		density = dm.density;
	}
	
	public Pool3dActivity(){
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sizes are computed first so that later code reading the scales or density sees real
		// values rather than the defaults of 1.
		initSizeParameter();
		
		// add message handler
		myHandler = new MessageHandler(this);

		final int sdkVersion = Build.VERSION.SDK_INT;
		Log.e("sdk version", "version="+sdkVersion);
		
		// Facebook and video ads are only set up from API 9. Below that, both helpers stay null,
		// and the methods further down check for null and fall back.
		if(sdkVersion >= 9){
			// create facebookhelper
			facebookHelper = new FacebookHelper(this, savedInstanceState, myHandler);
			// Logs the target URL of an incoming app link if the launching intent carries one.
			Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
            if (targetUrl != null) {
                Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
            }
            
            unityAdHelper = new UnityAdHelper(this);
            
            boolean tokenvalid = facebookHelper.CheckCurTokenValid();
			Log.e("FB", "tokenvalid="+tokenvalid);
		}
		else{
			facebookHelper = null;
			unityAdHelper = null;
		}
		
		
		flurryStatis = new FlurryStatis();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DebugInf();
		
		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		
		p3da  = this;
	}
	
	int SdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		Log.e("zqj", "" + keyCode);
		// Back is always consumed. It first closes a showing small full-screen ad; otherwise it
		// goes to Unity's Platform object as OnBack, so the game decides what happens. All other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (internalIsFullScreenSmallShowing()) {
				internalHideFullScreenSmall();
			} else {
				UnityPlayer.UnitySendMessage("Platform", "OnBack", "");
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	/**
	 * Rebuilds an intent matching the one SetNotification used, with the same request code id, so
	 * AlarmManager finds and cancels that alarm; extras play no part in the match.
	 */
	public void internalCancelNotification(int id){
		Activity activity = UnityPlayer.currentActivity;
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent(activity, MyReceiver.class).setAction(MyReceiver.class.getName());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		am.cancel(pendingIntent);
		Log.i("Notification", "cancel Notification");	
		}
		
	/**
	 * Fills in this activity's class name and a fixed type string, then delegates.
	 */
	public void internalSetNotification(int id, int hasGetReward, long delay, String title, String message){
		SetNotification(id, hasGetReward, ActivityName, delay, title, message,"type");
	}
	
	/**
	 * Schedules a broadcast to MyReceiver that carries the text and ids as extras. id doubles as
	 * the PendingIntent request code, so scheduling the same id again replaces the earlier alarm
	 * through FLAG_UPDATE_CURRENT. Id 1 repeats daily at 8:00, id 2 repeats every three days
	 * starting three days from now, and any other id fires once.
	 */
	public void SetNotification(int id, int hasGetReward, String UnityClass, long delay, String title, String message, String type) {
		Activity activity = UnityPlayer.currentActivity;
		
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(activity, MyReceiver.class).setAction(MyReceiver.class.getName());
		
		intent.putExtra("title", title);
    	intent.putExtra("message", message);
    	intent.putExtra("id", id);
    	intent.putExtra("unityClass", UnityClass);
    	intent.putExtra("Type", type);
		
		if(id == 1){
			Time t = new Time();
			t.setToNow(); // 取得系统时间。

			int standardHour = 8;
			int currentHour = t.hour; // 0-23
			int currentMinute = t.minute;
			int currentSecond = t.second;

			// If it is already past 8:00 today, or the reward has already been taken, the target
			// moves to hour 32, which is 8:00 tomorrow.
			if(currentHour >= standardHour || hasGetReward == 1){
				standardHour = 32;
			}

			// Milliseconds from now until the target hour. Example: at 10:30:00 this is
			// 32*3600-37800=77400 s, or 21.5 h, which lands on 8:00 the next day; at 06:00:00 with
			// no reward it is 8*3600-21600=7200 s.
			long tempDelay = (standardHour * 60 * 60 - (currentHour * 60 * 60 + currentMinute * 60 + currentSecond)) * 1000;
			long startTime = tempDelay + System.currentTimeMillis();

			am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		else if(id == 2){
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY * 3, AlarmManager.INTERVAL_DAY * 3, PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		else if(id == 3){
			// One-shot alarm; delay is given in seconds, the same as in the default branch below.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * delay), PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		else{
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * delay, PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		Log.i("Notification", "SetNotification");
	}

	public void TwitterShare(){
		
		Log.e("twitter share", "");
	}		

		
/**
 * Plays the ad directly, without going through myHandler, and does nothing when no ad helper
 * exists.
 */
public void UnityAdsPlay() {
		if(unityAdHelper != null){
			unityAdHelper.Play();
		}
}
	

	/*
	 * 设置/接收消息的 handler
	 */
	class MessageMask{
        /**
         * Codes carried in Message.what to myHandler. Each one must stay distinct so the handler
         * can tell requests apart; the values are not contiguous.
         */
        public static final int LOADING_TASK_START_ACTIVITY 	= 0;
        public static final int AD_SHOW_FEATURE					= 1;
        public static final int AD_HIDE_FEATURE					= 2;
        public static final int MORE_GAMES						= 4;
        public static final int FULL_SCREEN_SMALL_AD			= 5;
        public static final int FULL_SCREEN_SMALL_AD_AFTER_EXIT	= 6;
        public static final int FULL_SCREEN_SMALL_AD_HIDE		= 7;
        public static final int UPDATE_VERSION		            = 8;	
        public static final int HIDE_SPLASH			            = 9;	
        public static final int CONSUME_PURCHASE			    = 10;
        public static final int CONSUME_PURCHASE_ALL		    = 11;
        public static final int PUSH_GAME			    		= 12;
        public static final int LONG_TOAST			   	 		= 13;
        public static final int SHORT_TOAST			    		= 14;
        
        public static final int FACEBOOK_LINK                   = 102;
        public static final int FACEBOOK_UNLINK                   = 103;
        public static final int FACEBOOK_SHARE_CONTENT           = 104;
        public static final int TWITTER_SHARE                   = 105;
        public static final int VIDEO_AD_SHOW                   = 106;
        public static final int INNER_FACEBOOK_AUTH                    = 107;
        public static final int FACEBOOK_GETFRIENDS                    = 109;
        public static final int FACEBOOK_LOGIN                    = 111;
        public static final int FACEBOOK_LOGOUT                    = 113;

        public static final int INNER_GET_IP                    = 1000;
}
	
	/**
	 * Created in onCreate; every internal* method that posts a message depends on it, so none of
	 * them may run before onCreate.
	 */
	public MessageHandler myHandler;

	/**
	 * Sends the SKU as the message object so the handler knows which purchase to consume.
	 */
	public void internalConsumePurchase(String sku){
		Message message = new Message();
		message.what = MessageMask.CONSUME_PURCHASE;
		message.obj  = sku;
		myHandler.sendMessage(message);
	}

	public void internalConsumePurchaseAll(){
		myHandler.sendEmptyMessage(MessageMask.CONSUME_PURCHASE_ALL);
	}

	/**
	 * Packs the share fields into a ShareContent obtained from the helper and posts it. Without a
	 * helper, nothing is posted and no callback is sent.
	 */
	public void internalFacebookShare(int id, String title, String dsp, String addDsp){
		if(facebookHelper != null){
			FacebookHelper.ShareContent shareContent = facebookHelper.newShareContent();
			shareContent.id = id;
			shareContent.title = title;
			shareContent.dsp = dsp;
			shareContent.addDsp = addDsp;
			Message message = new Message();
			message.what = MessageMask.FACEBOOK_SHARE_CONTENT;
			message.obj  = shareContent;
			myHandler.sendMessage(message);
		}
	}

	public void internalTwitterShare(){
		myHandler.sendEmptyMessage(MessageMask.TWITTER_SHARE);
	}

	public void internalFacebookLink(){
		myHandler.sendEmptyMessage(MessageMask.FACEBOOK_LINK);
	}

	public void internalFacebookUnlink(){
		myHandler.sendEmptyMessage(MessageMask.FACEBOOK_UNLINK);
	}

	public void internalFacebookLogin(){
		myHandler.sendEmptyMessage(MessageMask.FACEBOOK_LOGIN);
	}

	public void internalFacebookLogout(){
		myHandler.sendEmptyMessage(MessageMask.FACEBOOK_LOGOUT);
	}

	/*
	 * 获取评分
	 */
	public void internalRating(){
        Log.i("tag"," rating game");
		myHandler.sendEmptyMessage(MessageMask.LOADING_TASK_START_ACTIVITY);
	}

	/*
	 * 更新新版本
	 */
	public void internalUpdateVersion(){
		Log.i("tag"," version update");
		myHandler.sendEmptyMessage(MessageMask.UPDATE_VERSION);
	}
	
	
	public void internalPushGame(String packageName){
			Message message = new Message();
			message.what = MessageMask.PUSH_GAME;
			message.obj  = packageName;
			myHandler.sendMessage(message);
	}
	
	/**
	 * Inverts isAppInstalled: returns true when no package with that name is installed.
	 */
	public boolean internalNeedPushGame( String packageName ){
			return !isAppInstalled(packageName);
	}

	/*
	 * 显示featureView
	 */
	public void internalShowFeatureView(){
		myHandler.sendEmptyMessage(MessageMask.AD_SHOW_FEATURE);
	}
	
	/*
	 * 隐藏featureView
	 */
	public void internalHideFeatureView(){
		myHandler.sendEmptyMessage(MessageMask.AD_HIDE_FEATURE);
	}
	/**
	 * 购买
	 * @param id
	 */
	public void internalBilling( int id ){
		purchase(id);
	}

	/*
	 * 更多游戏
	 */
	public void internalMoreGames(){
		myHandler.sendEmptyMessage( MessageMask.MORE_GAMES );
	}
	
	
	/*
	 * 显示小全屏广告 – 开场
	 */
	public void internalShowFullScreenSmall(){
		// Skipped entirely for ad-free users, so no message is posted.
		if(!doodlePref.isAdsFree()){
			myHandler.sendEmptyMessage( MessageMask.FULL_SCREEN_SMALL_AD );
		}
	}
	
	/*
	 * 显示小全屏广告 – 退场
	 */
	public void internalShowFullScreenExitSmall(){
		if(!doodlePref.isAdsFree()){
			myHandler.sendEmptyMessage( MessageMask.FULL_SCREEN_SMALL_AD_AFTER_EXIT );
		}
	}
	
	/*
	 * 隐藏小全屏广告
	 */
	public void internalHideFullScreenSmall(){
		myHandler.sendEmptyMessage( MessageMask.FULL_SCREEN_SMALL_AD_HIDE );
	}
	
	
	
	/*
	 * 判断是否购买了 小广告去除
	 */
	public boolean internalIsAdsFree(){
		return doodlePref.isAdsFree();
	}
	
	public boolean internalIsFullScreenSmallShowing(){
		return Platform.isFullScreenSmallShowing();
	}
	
	public boolean internalIsFulScreenSmallReady(){
		// Ad-free users always get false, without the Platform being asked.
		return doodlePref.isAdsFree()?false:Platform.isFullScreenSmallIsReady();
	}
	
	public boolean internalIsOnline(){
		Log.w("on line:", ""+isOnline);
		return isOnline;
	}

	public long internalOnlineTime(){
		Log.w("online time:", ""+onlineTime);
		return onlineTime;
	}
	
	public int internalSdkVersion(){
		return SdkVersion();
	}
	
	/**
	 * Returns the literal string "null" when the package lookup fails, never a null reference.
	 */
	public String internalGetVersionName(){
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pi != null ? pi.versionName : "null"; 
	}

	public void flurryLogEvent(int type, int value){
		flurryStatis.flurryLogEvent(type, value);
	}
	
	public void flurryLogEvent(String Category, String type, String value){
        Log.e("Flurry", Category + "," + type +"," + value);
		flurryStatis.flurryLogEvent(Category , type, value);
	}
	
	/**
	 * True if either NetWorkUtils check reports a connection.
	 */
	public boolean internalIsNetAvaliable(){
		if(NetWorkUtils.isNetworkConnected(this) || NetWorkUtils.isMobileConnected(this)){
			return true;
		}
		return false;
	}
	
	public int internalGetNetConnectedType(){
		return NetWorkUtils.getConnectedType(this);
	}
	
	public void internalHideSplash(){
		myHandler.sendEmptyMessage(MessageMask.HIDE_SPLASH);
	}
	
	        
	public void internalGetIp(){
		myHandler.sendEmptyMessage(MessageMask.INNER_GET_IP);
	}
	
	/**
	 * Returns false when the helper was never created (below API 9); otherwise asks Unity Ads
	 * directly.
	 */
	public boolean internalIsVideoAvailable(){
		if(unityAdHelper == null){
			return false;
		}
		return UnityAds.isReady();
	}
	
	public void internalPlayVideo(){
		if(unityAdHelper != null){
			myHandler.sendEmptyMessage(MessageMask.VIDEO_AD_SHOW);
		}
	}
	
	
	/**
	 * Called by UnityAdHelper when a video ends as COMPLETED, and forwards the event to Unity.
	 */
	public void OnVideoPlayFinished(){
		UnityPlayer.UnitySendMessage("Platform", "OnVideoPlayFinished", "");
	}
	
	public void showToastLong(String toastString) {
		try {
			myHandler.sendMessage(myHandler.obtainMessage(MessageMask.LONG_TOAST, toastString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void showToastShort(String toastString) {
		try {
			myHandler.sendMessage(myHandler.obtainMessage(MessageMask.SHORT_TOAST, toastString));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/////////////facebook///////////
	
	public boolean internalCheckFacebookTokenValid(){
		return facebookHelper==null?false:facebookHelper.CheckCurTokenValid();
	}
	
	public void internalGetFacebookFriends(){
		myHandler.sendEmptyMessage(MessageMask.FACEBOOK_GETFRIENDS);
	}
	public void internalAuthFacebook(){
		myHandler.sendEmptyMessage(MessageMask.INNER_FACEBOOK_AUTH);
	}
	
    public void Callback_GetFacebookFriends(String jsonStr)
    {           	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_GetFacebookFriends", jsonStr);    		
    }
    
    /**
     * A null or empty input sends nothing, unlike the other callbacks here, which forward any
     * string.
     */
    public void Callback_GetUserAvatarUrl(String idAndUrl)
    {
    	if(idAndUrl != null && !idAndUrl.equals(""))
        	UnityPlayer.UnitySendMessage("Platform", "Callback_GetFacebookUserAvartar", idAndUrl);   	
    }
	
    public void Callback_FacebookAuth(String jsonStr)
    {       	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_FacebookAuth", jsonStr);	
    }
    
    public void Callback_FacebookLogin(String jsonStr)
    {       	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_FacebookLogin", jsonStr);	
    }    
    
    public void Callback_FacebookLogout(String jsonStr)
    {       	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_FacebookLogout", jsonStr);	
    }   
    
    public void Callback_FacebookLink(String jsonStr)
    {       	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_FacebookLink", jsonStr);	
    }    
    
    public void Callback_FacebookUnlink(String jsonStr)
    {       	
    	UnityPlayer.UnitySendMessage("Platform", "Callback_FacebookUnlink", jsonStr);	
    }    
    
 
	/**
	 * Without a helper, the Unity side still receives its callback with an empty string, so each
	 * request gets a reply; the same pattern is used by the Facebook methods below.
	 */
	public void FacebookLogin(){
		if(facebookHelper == null){
			Callback_FacebookLogin("");			
			return;
		}
		
		facebookHelper.login();
	}
	
	public void FacebookLogout(){
		if(facebookHelper == null){
			Callback_FacebookLogout("");			
			return;
		}
		
		facebookHelper.logout();
	}
	
	
	public void FacebookLink(){
		if(facebookHelper == null){
			Callback_FacebookLink("");			
			return;
		}
		
		facebookHelper.link();
	}
	
	public void FacebookUnlink(){
		if(facebookHelper == null){
			Callback_FacebookUnlink("");			
			return;
		}
		
		facebookHelper.unlink();
	}
	
	public void facebookAuth(){

		if(facebookHelper == null){
			Callback_FacebookAuth("");			
			return;
		}
		
		facebookHelper.auth();
		
	}
	
	public void getFacebookFriends(){
		if(facebookHelper == null){
			Callback_GetFacebookFriends("");			
			return;
		}
		
		facebookHelper.getFriends();
	}
	
	/**
	 * Returns silently when there is no helper; no callback is sent for shares.
	 */
	public void FacebookShare(FacebookHelper.ShareContent shareContent){

		if(facebookHelper == null){
			return;
		}
		facebookHelper.share(shareContent);
		
		Log.e("facebook share", "");
		
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("IsFirstOver", "isfirstOver="+doodlePref.isFirstOver());
		// First-launch analytics log the SDK level, CPU name and ABI. The block runs only while
		// doodlePref.isFirstOver() is false, and SetFirstOver at the end switches it off.
		if(!doodlePref.isFirstOver()){
			flurryLogEvent(FlurryStatis.FIRST_LOADING_PRE, 1);	
			flurryLogEvent("First", "Loading_Pre", "PreLoading_" + SdkVersion());
			Log.e("zqj", "First, Loading_Pre, PreLoading_" + SdkVersion());
	        
	        flurryStatis.flurryLogEvent("CPU", "CpuName", getCpuName());
	        flurryStatis.flurryLogEvent("CPU", "CpuABI", getCpu());
	        
			doodlePref.SetFirstOver();
		}
		
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(facebookHelper != null){
			facebookHelper.onPause();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(facebookHelper != null){
			facebookHelper.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(facebookHelper != null){
			facebookHelper.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onDestroy() {
		// The helper is torn down before the base class's onDestroy runs.
		if(facebookHelper != null){
			facebookHelper.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is also passed on to the Facebook helper when it exists.
		super.onActivityResult(requestCode, resultCode, data);
		if(facebookHelper != null){
			facebookHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void HandleGetIP(String ip){
		Log.e(" ip ", " ip=" + ip);
		UnityPlayer.UnitySendMessage("Platform", "HandleGetIp", ip);
	}
	
	/**
	 * "1234" marks the address as not yet fetched. GetNetIp also returns it on failure, so a
	 * failed fetch leaves the next GetIP call free to try again.
	 */
	String ip = "1234";
	/**
	 * Answers from the cache when a value is present. Otherwise it fetches on a new thread and
	 * calls HandleGetIP from that thread, so the result reaches Unity only through the HandleGetIp
	 * callback; a failed fetch still calls back, with "1234".
	 */
	public void GetIP(){
		Log.e(" 2222 ", " ip== ");
		if(!ip.equals("1234")){
			HandleGetIP(ip);
		}
		else{
			Thread thread = new Thread( new Runnable() {
				@Override
				public void run() {
					try {
						ip = GetNetIp();
						HandleGetIP(ip);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} );
			thread.start();
		}
	}
	
	/**
	 * Performs a plain HTTP GET, reads the whole body as UTF-8 and returns the text between the
	 * first '[' and the next ']', so a body like "x[value]y" gives "value". Non-200 responses and
	 * I/O errors fall through to the "1234" sentinel, and finally always disconnects an opened
	 * connection.
	 */
	public String GetNetIp(){
		Log.e("get ip", "start");
		URL infoUrl = null;  
	    URLConnection connection = null;  
	    HttpURLConnection httpConnection = null;
	    int responseCode =  0;  
	    try  
	    {  
	    	infoUrl = new URL("http://city.ip138.com/ip2city.asp");
	    	connection = infoUrl.openConnection();     
	    	httpConnection = (HttpURLConnection) connection;  
	    	Log.e("info", "httpConnection==null="+(httpConnection==null));
	    	responseCode = httpConnection.getResponseCode();  
	    	if(responseCode == HttpURLConnection.HTTP_OK)  
	    	{  
	    		InputStream inStream = httpConnection.getInputStream();  
	    		BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
	    		StringBuilder strber = new StringBuilder();
	    		String line = null;  
	    		while ((line = reader.readLine()) != null)  
	    			strber.append(line + "\n");
	    		inStream.close();
	    		int start = strber.indexOf("[");
	    		int end = strber.indexOf("]",start+1);
	    		return strber.substring(start+1, end);
	    	}
	    } 
	    catch(MalformedURLException e)  
	    {
	    	e.printStackTrace();
	    }
	    catch(IOException e)  
	    {  
	    	e.printStackTrace();
	    }
	    finally
	    {
	    	if (httpConnection != null) httpConnection.disconnect();
	    }
	    return "1234";
	}
	
	/**
	 * Returns what follows the first colon on the first line of /proc/cpuinfo, splitting on a
	 * colon plus whitespace into at most two pieces; for example, "Processor\t: X" yields "X".
	 * Read errors give "?????".
	 */
	public String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            br.close();
            fr.close();
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "?????";
    }

    public String getCpu()
    {
        return android.os.Build.CPU_ABI;
    }
    
	/**
	 * getPackageInfo throws NameNotFoundException when no package has that name, which is treated
	 * as not installed.
	 */
	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean installed	 =   false;
		
		try {
			pm .getPackageInfo(uri, PackageManager.GET_ACTIVITIES );
			installed	 =  true;
		} catch(PackageManager.NameNotFoundException e)	 {
			installed	 =   false;
		}
			return installed;
	}

	/**
	 * Logs native heap sizes, the raw display size and the per-app memory class; it only logs and
	 * stores nothing.
	 */
	public void DebugInf() {
		Log.i(
				"DragLayer",
				"NativeHeapSizeTotal:" + android.os.Debug.getNativeHeapSize()
						+ "bytes");
		Log.i(
				"DragLayer",
				"NativeAllocatedHeapSize:"
						+ android.os.Debug.getNativeHeapAllocatedSize()
						+ "bytes");
		Log.i(
				"DragLayer",
				"NativeAllocatedFree:"
						+ android.os.Debug.getNativeHeapFreeSize() + "bytes");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.i("Launcher--------", "--------------width = " + dm.widthPixels
				+ "----" + "height = " + dm.heightPixels);
		
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		Log.i(
				"LaucnherApplication",
				"before----------------------------------------mem up limit = "
						+ activityManager.getMemoryClass());
	}




	/**
	 * Returns serverAddr, which starts out as HOST.
	 */
	public String internalGetServerAddr() {
		return serverAddr;
	}
	static String[] HOSTIPS = new String[] { "203.0.113.1", "203.0.113.2", "203.0.113.3", "192.168.2.25", "192.168.2.47","203.0.113.4", "203.0.113.5", "203.0.113.6", "203.0.113.7", "203.0.113.8", "203.0.113.9", "203.0.113.10", "203.0.113.11","203.0.113.12" };
	/**
	 * vibrator is set in onCreate, so the vibration methods need onCreate to have run.
	 */
	public void Vibrate(long milliseconds) {
		vibrator.vibrate(milliseconds);
	}
	
	/**
	 * repeat is the index in pattern to loop back to, or -1 to play the pattern once.
	 */
	public void Vibrate(long[] pattern, int repeat) {
		vibrator.vibrate(pattern, repeat);
	}
	
	public void CancelVibrate() {
		vibrator.cancel();
	}
	
	public void internalInviteFacebookFriends(){
		facebookHelper.inviteFriends(true);
	}
	
	
	
	
	final int TEST = 0;
	final int B_S1 = 1;
	final int C_S1 = 2;
	final int LOC  = 3;
	final int ME1  = 4;
	final int OLD  = 5;
	final int B_S2 = 6;
	final int C_S2 = 7;
	final int B_S3 = 8;
	final int B_S4 = 9;
	final int C_S4 = 10;
	final int B_S5 = 11;
	final int C_T1 = 12;
	final int C_T2 = 13;
	
	public final String HOST = "game-server.example";
	private String VM_TEST = "192.168.245.128";
	public String serverAddr = HOST; 	
}
