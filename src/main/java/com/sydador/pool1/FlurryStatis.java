/*
 * Turns integer event codes into Flurry analytics events. Callers pass a code and an int value to
 * flurryLogEvent(int, int). It picks a handler by the code's hundreds range, or by the 10000–19999
 * charge-source band. Each handler maps the code to a fixed category and parameter name and
 * formats the value, either as decimal text or through one of the Get* decoders. The string
 * overloads then send a one-entry parameter map to FlurryAgent.logEvent. Handlers match literal
 * numbers, not the code fields, so changing a field's value without changing the matching case
 * stops that event from being logged.
 */
package com.sydador.pool1;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance fields; every call builds its own map, so any instance gives the same output
 * for the same arguments.
 */
public class FlurryStatis {

	//消耗货币的系统类
	public final static int CHARGESOURCE_OTHER = 0;//其他
	/**
	 * These must stay compile-time constants because FlurryLogEvent_ChargeSource uses them as
	 * switch labels, where they are matched against the tens digit of a code in the 10000 band,
	 * e.g. 10020–10029 selects CHARGESOURCE_CUE.
	 */
	public final static int CHARGESOURCE_DIRECT = 1;//直接充值
	public final static int CHARGESOURCE_CUE = 2;//球杆
	public final static int CHARGESOURCE_BOX = 3;//礼盒
	public final static int CHARGESOURCE_TABLE = 4;//桌布
	public final static int CHARGESOURCE_8BALL1V1 = 5;//八球对战商店
	public final static int CHARGESOURCE_TOUR = 6;//锦标赛
	public final static int CHARGESOURCE_9BALL1V1 = 7;//九球对战
	public final static int CHARGESOURCE_SLOT = 8;//老虎机
	public final static int CHARGESOURCE_SPIN_PAY = 9;//老虎机付费
	public final static int CHARGESOURCE_CHANGE_BET = 10;//老虎机BET增加

	/**
	 * Mode codes occupy 0–17 and route to FlurryLogEvent_Mode because they are below 100; each is
	 * derived from MODE_8BALL_1V1_START, but the handler's cases are the literals 0 to 17.
	 */
	public static int MODE_8BALL_1V1_START = 0;//8球对战开始
	public static int MODE_8BALL_1V1_FINISH = MODE_8BALL_1V1_START + 1;//8球对战取消
	public static int MODE_8BALL_1V1_RESULT = MODE_8BALL_1V1_START + 2;//8球对战结束(每一次结果记录 胜利/失败)
	public static int MODE_8BALL_1V1_MATCH = MODE_8BALL_1V1_START + 3;//8球对战正式开始并匹配
	public static int MODE_8BALL_1V1_MATCH_TIME = MODE_8BALL_1V1_START + 4;//8球对战匹配时间
	public static int MODE_8BALL_TOUR_START = MODE_8BALL_1V1_START + 5;//八球锦标赛开始
	public static int MODE_8BALL_TOUR_FINISH = MODE_8BALL_1V1_START + 6;//八球锦标赛退出
	public static int MODE_8BALL_TOUR_MATCH = MODE_8BALL_1V1_START + 7;//连胜次数
	public static int MODE_8BALL_TOUR_MATCH_TIME = MODE_8BALL_1V1_START + 8;//匹配时间
	public static int MODE_8BALL_OFF_1V1 = MODE_8BALL_1V1_START + 9;//单机板-8球2人
	public static int MODE_8BALL_OFF_1VC = MODE_8BALL_1V1_START + 10;//单机版-8球1人

	/**
	 * The nine-ball codes continue the same 0-based run at 11–17, inside the Mode band.
	 */
	public static int MODE_9BALL_1V1_START = MODE_8BALL_1V1_START + 11;//9球对战开始
	public static int MODE_9BALL_1V1_FINISH = MODE_8BALL_1V1_START + 12;//9球对战取消退出
	public static int MODE_9BALL_1V1_RESULT = MODE_8BALL_1V1_START + 13;//9球对战完成 胜利/失败
	public static int MODE_9BALL_1V1_MATCH = MODE_8BALL_1V1_START + 14;//9球对战正式开始并匹配
	public static int MODE_9BALL_1V1_MATCH_TIME = MODE_8BALL_1V1_START + 15;//匹配时间
	public static int MODE_9BALL_OFF_1V1 = MODE_8BALL_1V1_START + 16;//单机版-9球2人
	public static int MODE_9BALL_OFF_1VC = MODE_8BALL_1V1_START + 17;//单机版-9球1人

	/**
	 * Each group below takes its own block of one hundred (100, 200, …, 1500), which is exactly
	 * the range the dispatcher tests to choose a handler.
	 */
	public static int RANK_CLICK = 100;//排行榜点击
	public static int RANK_REWARD = RANK_CLICK + 1;//排行榜领取奖励

	public static int USER_LEVEL = 200;//用户等级（按等级）
	public static int CUE_PURCHASE = 300;//球杆购买
	public static int CUE_CHARGE_TIMES = CUE_PURCHASE + 1;//球杆充能(暴击)次数
	public static int CUE_COLLECT = CUE_PURCHASE + 2;//球杆收藏数量

	public static int CUE_BOX_OPEN = 400;//球开箱子
	public static int CUE_BOX_PURCHASE = CUE_BOX_OPEN + 1;//球箱购买
	public static int CUE_BOX_OBTAIN = CUE_BOX_OPEN + 2;//球箱获得

	public static int TABLE_PURCHASE = 500;//桌布购买
	public static int ICON_PURCHASE = 501;//头像购买
	public static int CHAT_PURCHASE = 502;//聊天购买
	public static int COIN_PURCHASE = 503;//金币价格
	public static int GEM_PURCHASE = 504;//宝石价格



	public static int TASK_COMPLETE = 600;//DaliyTask完成
	public static int ACH_COMPLETE = 601;//成就完成一个

	public static int LTO_SHOW = 700;//限时优惠显示
	public static int LTO_PURCHASE = 701;//限时优惠点击
	public static int LTO_PURCAHSE_SUCCESS = 702;//限时优惠点击成功
	public static int LTO_PURCHASE_SUCCESS_LV = 703;//充值用户等级

	public static int VIEW_MOREGAME = 800;//查看更多界面
	public static int VIEW_DAILY_BOUNS = 801;//查看每日返奖界面
	public static int VIEW_ADS_SHOW = 802;//观看广告
	public static int VIEW_FACEBOOK = 803;//观看facebook状态

	public static int SPIN_ENTER = 900;//老虎机进入次数
	public static int SPIN_PLAY = 901;//老虎机点击次数
	/**
	 * The spin codes are not contiguous (901, 910–912, 920); only these exact values have cases in
	 * FlurryLogEvent_Spin.
	 */
	public static int SPIN_FREE_PLAY = 910;//老虎机免费点击次数
	public static int SPIN_CHANGE_BET = 911;//改变BET次数
	public static int SPIN_CHANGE_BET_TOTAL = 912;//改变BET总值
	public static int SPIN_PAY_PLAY = 920;//老虎机付费点击次数


	public static int FREE_COINS_GET = 1000;//免费金币点击次数
	public static int FREE_COINS_GET_SUCCESS = 1001;//免费金币完成次数

	public static int TUTORAIL_STEP = 1100;//新手流程到哪一步了

	/**
	 * Values 1200–1214 are matched one-for-one in FlurryLogEvent_First, so a new entry here also
	 * needs a new case there below 1300.
	 */
	public static int FIRST_START = 1200;//app开启
	public static int FIRST_FINISH = FIRST_START + 1;//app关闭
	public static int FIRST_8BALL_1V1_START = FIRST_START + 2;
	public static int FIRST_8BALL_1V1_FINISH = FIRST_START + 3;
	public static int FIRST_8BALL_TOUR_START = FIRST_START + 4;
	public static int FIRST_8BALL_TOUR_FINISH = FIRST_START + 5;
	public static int FIRST_9BALL_START = FIRST_START + 6;
	public static int FIRST_9BALL_FINISH = FIRST_START + 7;
	public static int FIRST_8BALL_1V1_MATCHRESULT = FIRST_START + 8;
	public static int FIRST_8BALL_TOUR_MATCHRESULT = FIRST_START + 9;
	public static int FIRST_9BALL_1V1_MATCHRESULT = FIRST_START + 10;
	public static int FIRST_LOADING_PRE = FIRST_START + 11;
	public static int FIRST_LOADING_START = FIRST_START + 12;
	public static int FIRST_LOADING_FINISH = FIRST_START + 13;
	public static int FIRST_SHOW_MENU = FIRST_START + 14;//开始就搬到菜单上来的人


	public static int FACEBOOK_FIRST_LINK_SUCCESS = 1300;//第一次成功绑定facebook奖励
	public static int FACEBOOK_SHARE = 1301;//Facebook分享次数

	/**
	 * Values sent with the AI and leave codes are packed as playID*10000 + middle*10 + result and
	 * are decoded by GetResult and GetResult_NoTime.
	 */
	public static int AI_PLAY_8BALL_1V1_RESULT = 1400;//八球对战AI结果
	public static int AI_PLAY_8BALL_TOUR_RESULT = 1401;//八球锦标赛AI结果
	public static int AI_PLAY_9BALL_1V1_RESULT = 1402;//九球对战AI结果


	public static int LEAVE_8BALL_1V1_RESULT = 1500;//八球对战主动点击取消时记录
	public static int LEAVE_8BALL_TOUR_RESULT = 1501;//八球锦标赛主动点击取消时记录
	public static int LEAVE_9BALL_1V1_RESULT = 1502;//九球对战主动点击取消时记录

	public static int LEAVE_REASON_LEAVEBTN = 0;//自己点击取消按钮
	public static int LEAVE_REASON_ONLINE_FAILED = 1;//网络连接出错退出
	public static int LEAVE_REASON_HOME_LEAVE = 2;//点击home键退出
	public static int LEAVE_REASON_HOME_BACK = 3;//点击back键退出

	/**
	 * Base of the charge-source band: the dispatcher accepts 10000 up to but not including twice
	 * this value, and the handler subtracts it before reading the tens digit.
	 */
	public static int CHARGESOURCE = 10000;
	public static int CUR_CHARGESOURCE = 0;
	/**
	 * SHOW, REQUEST and SUCCESS equal the 0, 1 and 2 that FlurryLogEvent_ChargeSource turns into
	 * "show", "request" and "success".
	 */
	public static int SHOW = 0;
	public static int REQUEST = 1;
	public static int SUCCESS = 2;

	public static int CPU_TYPE = 100000;


	/**
	 * The parameter map always has one entry keyed by type, so each event carries exactly one
	 * parameter.
	 */
	public void flurryLogEvent(String Category, String type, String value) {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put(type, value);
		FlurryAgent.logEvent(Category, articleParams);
	}


	public void flurryLogEvent(String Category, String type, int value) {
		// The int becomes its decimal text, so -3 is logged as "-3".
		flurryLogEvent(Category, type, value + "");
	}

	/**
	 * Ranges are tested in ascending order; any negative code falls into the first branch and
	 * matches no Mode case. Codes 1600–9999, and those at or above the upper charge-source bound,
	 * match no branch and log nothing. The upper bound is read from the non-final CHARGESOURCE
	 * field on each call.
	 */
	public void flurryLogEvent(int type, int value)
	{
		if (type < 100)
		{
			FlurryLogEvent_Mode(type, value);
		}else if ((type >= 100)&&(type < 200))
		{
			FlurryLogEvent_Rank(type,value);
		}else if ((type >=200)&&(type < 300))
		{
			FlurryLogEvent_Level(type,value);
		}else if ((type >= 300)&&(type < 400))
		{
			FlurryLogEvent_Cue(type,value);
		}else if ((type >= 400)&&(type < 500))
		{
			FlurryLogEvent_CueBox(type,value);
		}else if ((type >= 500)&&(type < 600))
		{
			FlurryLogEvent_BuyItem(type, value);
		}else if ((type >= 600)&&(type < 700))
		{
			FlurryLogEvent_TaskAch(type, value);
		}else if ((type >= 700)&&(type < 800))
		{
			FlurryLogEvent_LTO(type, value);
		}else if ((type >= 800)&&(type < 900))
		{
			FlurryLogEvent_View(type, value);
		} else if ((type >= 900)&&(type < 1000))
		{
			FlurryLogEvent_Spin(type, value);
		} else if ((type >= 1000)&&(type < 1100))
		{
			FlurryLogEvent_FreeCoins(type, value);
		} else if ((type >= 1100)&&(type < 1200))
		{
			FlurryLogEvent_Tutorial(type, value);
		} else if ((type >= 1200)&&(type < 1300))
		{
			FlurryLogEvent_First(type, value);
		} else if ((type >= 1300)&&(type < 1400))
		{
			FlurryLogEvent_Facebook(type, value);
		}else if ((type >= 1400)&&(type < 1500))//AI 玩家情况
		{
			FlurryLogEvent_AI(type, value);
		}else if ((type >= 1500)&&(type < 1600))//leave 玩家情况
		{
			FlurryLogEvent_Leave(type, value);
		}else if ((type >= CHARGESOURCE)&&(type < CHARGESOURCE * 2))//消耗货币记录
		{
			FlurryLogEvent_ChargeSource(type, value);
		}
	}

	/**
	 * Each leave code sends two events: PLAY_LEAVE_TIME with the full decoded value and PLAY_LEVAE
	 * with the middle digits dropped.
	 */
	void FlurryLogEvent_Leave(int type, int value){
		switch (type){

			case 1500:
				flurryLogEvent("PLAY_LEAVE_TIME", "LEAVE_8BALL_1V1_RESULT", GetResult(value));
				flurryLogEvent("PLAY_LEVAE", "LEAVE_8BALL_1V1_RESULT", GetResult_NoTime(value));
				break;
			case 1501:
				flurryLogEvent("PLAY_LEAVE_TIME", "LEAVE_8BALL_TOUR_RESULT", GetResult(value));
				flurryLogEvent("PLAY_LEVAE", "LEAVE_8BALL_TOUR_RESULT", GetResult_NoTime(value));
				break;
			case 1502:
				flurryLogEvent("PLAY_LEAVE_TIME", "LEAVE_9BALL_1V1_RESULT", GetResult(value));
				flurryLogEvent("PLAY_LEVAE", "LEAVE_9BALL_1V1_RESULT", GetResult_NoTime(value));
				break;
		}
	}

	/**
	 * Mirrors FlurryLogEvent_Leave with the AI_PLAY_TIME and AI_PLAY categories, so each AI result
	 * code also produces two events.
	 */
	void FlurryLogEvent_AI(int type, int value){
		switch (type){
			case 1400:
				flurryLogEvent("AI_PLAY_TIME", "MODE_8BALL_1V1_AI_RESULT", GetResult(value));
				flurryLogEvent("AI_PLAY", "MODE_8BALL_1V1_AI_RESULT", GetResult_NoTime(value));
				break;
			case 1401:
				flurryLogEvent("AI_PLAY_TIME", "MODE_8BALL_TOUR_AI_RESULT", GetResult(value));
				flurryLogEvent("AI_PLAY", "MODE_8BALL_TOUR_AI_RESULT", GetResult_NoTime(value));
				break;
			case 1402:
				flurryLogEvent("AI_PLAY_TIME", "MODE_9BALL_1V1_AI_RESULT", GetResult(value));
				flurryLogEvent("AI_PLAY", "MODE_9BALL_1V1_AI_RESULT", GetResult_NoTime(value));
				break;
		}
	}

	/**
	 * Only the tens digits select the source and the last digit is ignored. For example, 10035
	 * gives (35)/10 = 3, which is CHARGESOURCE_BOX, and 10031 gives the same. A result of 11 or
	 * more (from 10110 up) matches no case and logs nothing.
	 */
	void FlurryLogEvent_ChargeSource(int type, int value){
		int atype = (type - CHARGESOURCE)/10;
		//0 展示 1 请求 2 成功
		String Value = "show";
		// Value 0 gives "show" and 1 gives "request". Every other value, including negatives and
		// numbers above 2, is reported as "success".
		if (value == 0)
		{
			Value = "show";
		}else if (value == 1){
			Value = "request";
		}else{
			Value = "success";
		}
		switch (atype){
			case CHARGESOURCE_OTHER:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_OTHER",Value);
				break;
			case CHARGESOURCE_DIRECT:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_DIRECT",Value);
				break;
			case CHARGESOURCE_CUE:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_CUE",Value);
				break;
			case CHARGESOURCE_BOX:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_BOX",Value);
				break;
			case CHARGESOURCE_TABLE:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_TABLE",Value);
				break;
			case CHARGESOURCE_8BALL1V1:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_8BALL1V1",Value);
				break;
			case CHARGESOURCE_TOUR:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_TOUR",Value);
				break;
			case CHARGESOURCE_9BALL1V1:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_9BALL1V1",Value);
				break;
			case CHARGESOURCE_SLOT:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_SLOT",Value);
				break;
			case CHARGESOURCE_SPIN_PAY:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_SPIN_PAY",Value);
				break;
			case CHARGESOURCE_CHANGE_BET:
				flurryLogEvent("CHARGESOURCE","CHARGESOURCE_CHANGE_BET",Value);
				break;
		}
	}

	/**
	 * Both Facebook events pass the value through unchanged as decimal text.
	 */
	void FlurryLogEvent_Facebook(int type, int value){
		switch (type){

			case 1300:
				flurryLogEvent("Facebook", "FIRST_LINK_SUCCESS", value);
				break;
			case 1301:
				flurryLogEvent("Facebook", "SHARE_ID", value);
				break;
		}
	}

	/**
	 * Every step code logs under the single category "First", and the parameter name tells the
	 * steps apart.
	 */
	void FlurryLogEvent_First(int type, int value){
		switch (type) {
			case 1200:
				flurryLogEvent("First", "FIRST_START", value);
				break;
			case 1201:
				flurryLogEvent("First", "FIRST_FINISH", value);
				break;
			case 1202:
				flurryLogEvent("First", "FIRST_8BALL_1V1_START", value);
				break;
			case 1203:
				flurryLogEvent("First", "FIRST_8BALL_1V1_FINISH", value);
				break;
			case 1204:
				flurryLogEvent("First", "FIRST_8BALL_TOUR_START", value);
				break;
			case 1205:
				flurryLogEvent("First", "FIRST_8BALL_TOUR_FINISH", value);
				break;
			case 1206:
				flurryLogEvent("First", "FIRST_9BALL_START", value);
				break;
			case 1207:
				flurryLogEvent("First", "FIRST_9BALL_FINISH", value);
				break;
			case 1208:
				flurryLogEvent("First", "FIRST_8BALL_1V1_MATCHRESULT", value);
				break;
			case 1209:
				flurryLogEvent("First", "FIRST_8BALL_TOUR_MATCHRESULT", value);
				break;
			case 1210:
				flurryLogEvent("First", "FIRST_9BALL_1V1_MATCHRESULT", value);
				break;
			case 1211:
				flurryLogEvent("First", "FIRST_LOADING_PRE", value);
				break;
			case 1212:
				flurryLogEvent("First", "FIRST_LOADING_START", value);
				break;
			case 1213:
				flurryLogEvent("First", "FIRST_LOADING_FINISH", value);
				break;
			case 1214:
				flurryLogEvent("First", "FIRST_SHOW_MENU", value);
				break;

		}
	}

	/**
	 * The tutorial step number is sent raw under the "STEP" parameter.
	 */
	void FlurryLogEvent_Tutorial(int type, int value)
	{
		switch (type) {
			case 1100:
				flurryLogEvent("Tutorial", "STEP", value);
				break;
		}
	}

	/**
	 * Free-coin codes pass the value through unchanged.
	 */
	void FlurryLogEvent_FreeCoins(int type, int value)
	{
		switch (type) {
			case 1000:
				flurryLogEvent("FreeCoins", "FREE_COINS_GET", value);
				break;
			case 1001:
				flurryLogEvent("FreeCoins", "FREE_COINS_GET_SUCCESS", value);
				break;

		}
	}


	/**
	 * Only the six listed spin codes produce an event; 902–909, for instance, fall through
	 * silently.
	 */
	void FlurryLogEvent_Spin(int type, int value)
	{
		switch (type) {
			case 900:
				flurryLogEvent("Spin", "SPIN_ENTER", value);
				break;
			case 901:
				flurryLogEvent("Spin", "SPIN_PLAY", value);
				break;
			case 910:
				flurryLogEvent("Spin", "SPIN_FREE_PLAY", value);
				break;
			case 911:
				flurryLogEvent("Spin", "SPIN_CHANGE_BET", value);
				break;
			case 912:
				flurryLogEvent("Spin", "SPIN_CHANGE_BET_TOTAL", value);
				break;
			case 920:
				flurryLogEvent("Spin", "SPIN_PAY_PLAY", value);
				break;
		}
	}

	/**
	 * View codes pass the value through unchanged.
	 */
	void FlurryLogEvent_View(int type, int value)
	{
		switch (type) {
			case 800:
				flurryLogEvent("View", "VIEW_MOREGAME", value);
				break;
			case 801:
				flurryLogEvent("View", "VIEW_DAILY_BOUNS", value);
				break;
			case 802:
				flurryLogEvent("View", "VIEW_ADS_SHOW", value);
				break;
			case 803:
				flurryLogEvent("View", "VIEW_FACEBOOK", value);
				break;
		}
	}

	/**
	 * The parameter names are the literal strings here, independent of the field names above.
	 */
	void FlurryLogEvent_LTO(int type, int value)
	{
		switch (type) {
			case 700:
				flurryLogEvent("LTO", "LTO_SHOW", value);
				break;
			case 701:
				flurryLogEvent("LTO", "LTO_PURCHASE", value);
				break;
			case 702:
				flurryLogEvent("LTO", "LTO_PURCAHSE_SUCCESS", value);
				break;
			case 703:
				flurryLogEvent("LTO", "LTO_PURCHASE_SUCCESS_LV", value);
				break;
		}
	}

	/**
	 * Task completion sends the raw value, while achievement completion sends it split by
	 * GetAchType into a "tens-units" string.
	 */
	void FlurryLogEvent_TaskAch(int type, int value)
	{
		switch (type) {
			case 600:
				flurryLogEvent("TaskAch", "TASK_COMPLETE", value);
				break;
			case 601:
				// For example, value 57 becomes "5-7".
				flurryLogEvent("TaskAch", "ACH_COMPLETE", GetAchType(value));
				break;
		}
	}

	/**
	 * Purchase codes pass the value through unchanged.
	 */
	void FlurryLogEvent_BuyItem(int type, int value)
	{
		switch (type) {
			case 500:
				flurryLogEvent("BuyItem", "TABLE_PURCHASE", value);
				break;
			case 501:
				flurryLogEvent("BuyItem", "ICON_PURCHASE", value);
				break;
			case 502:
				flurryLogEvent("BuyItem", "CHAT_PURCHASE", value);
				break;
			case 503:
				flurryLogEvent("BuyItem", "COIN_PURCHASE", value);
				break;
			case 504:
				flurryLogEvent("BuyItem", "GEM_PURCHASE", value);
				break;
		}
	}

	/**
	 * Box codes pass the value through unchanged.
	 */
	void FlurryLogEvent_CueBox(int type, int value)
	{
		switch (type) {
			case 400:
				flurryLogEvent("CueBox", "CUE_BOX_OPEN", value);
				break;
			case 401:
				flurryLogEvent("CueBox", "CUE_BOX_PURCHASE", value);
				break;
			case 402:
				flurryLogEvent("CueBox", "CUE_BOX_OBTAIN", value);
				break;
		}
	}

	/**
	 * Cue codes pass the value through unchanged.
	 */
	void FlurryLogEvent_Cue(int type, int value)
	{
		switch (type) {
			case 300:
				flurryLogEvent("Cue", "CUE_PURCHASE", value);
				break;
			case 301:
				flurryLogEvent("Cue", "CUE_CHARGE_TIMES", value);
				break;
			case 302:
				flurryLogEvent("Cue", "CUE_COLLECT", value);
				break;
		}
	}

	/**
	 * Only code 200 is handled in the 200–299 band.
	 */
	void FlurryLogEvent_Level(int type, int value)
	{
		switch (type) {
			case 200:
				flurryLogEvent("Level", "USER_LEVEL", value);
				break;
		}
	}

	/**
	 * Rank clicks send the raw value, while rewards are decoded by GetRewardType into league,
	 * world or region text.
	 */
	void FlurryLogEvent_Rank(int type, int value) {
		switch (type) {
			case 100:
				flurryLogEvent("Rank", "CLICK", value);
				break;
			case 101:
				flurryLogEvent("Rank", "REWARD", GetRewardType(value));
				break;
		}
	}


	/**
	 * Result codes 2 and 13 become win or lose. Match codes 3 and 14 become ai or people.
	 * Match-time codes 4, 8 and 15 become 5-second buckets, and 6 is split by Get8BallTourFinish.
	 * The rest are sent raw.
	 */
	void FlurryLogEvent_Mode(int type , int value)
	{
		switch (type) {
			case 0:
				flurryLogEvent("Mode", "8BALL_1V1_START", value);
				break;
			case 1:
				flurryLogEvent("Mode", "8BALL_1V1_FINISH", value);
				break;
			case 2:
				flurryLogEvent("Mode", "8BALL_1V1_RESULT", GetResultType(value));
				break;
			case 3:
				flurryLogEvent("Mode", "8BALL_1V1_MATCH", GetMatchPlayerType(value));
				break;
			case 4:
				flurryLogEvent("Mode", "8BALL_1V1_MATCH_TIME", GetMatchTime(value));
				break;
			case 5:
				flurryLogEvent("Mode", "8BALL_TOUR_START", value);
				break;
			case 6:
				flurryLogEvent("Mode", "8BALL_TOUR_FINISH", Get8BallTourFinish(value));
				break;
			case 7:
				flurryLogEvent("Mode", "8BALL_TOUR_MATCH", value);
				break;
			case 8:
				flurryLogEvent("Mode", "8BALL_TOUR_MATCH_TIME", GetMatchTime(value));
				break;
			case 9:
				flurryLogEvent("Mode", "8BALL_OFF_1V1", value);
				break;
			case 10:
				flurryLogEvent("Mode", "8BALL_OFF_1VC", value);
				break;
			case 11:
				flurryLogEvent("Mode", "9BALL_1V1_START", value);
				break;
			case 12:
				flurryLogEvent("Mode", "9BALL_1V1_FINISH", value);
				break;
			case 13:
				flurryLogEvent("Mode", "9BALL_1V1_RESULT", GetResultType(value));
				break;
			case 14:
				flurryLogEvent("Mode", "9BALL_1V1_MATCH", GetMatchPlayerType(value));
				break;
			case 15:
				flurryLogEvent("Mode", "9BALL_1V1_MATCH_TIME", GetMatchTime(value));
				break;
			case 16:
				flurryLogEvent("Mode", "9BALL_OFF_1V1", value);
				break;
			case 17:
				flurryLogEvent("Mode", "9BALL_OFF_1VC", value);
				break;


		}
	}


	/**
	 * For example, 30452 splits into playID 3, middle 45 (from 452/10) and result 2, giving
	 * "modeid_3_time_45_r_2". A middle part above 999 cannot be kept because only the last four
	 * digits are read after the divide.
	 */
	String GetResult(int value) {

		int playID = value / 10000;
		// Dropping the playID digits first means the time and result come only from the low four
		// digits.
		value = value % 10000;
		//每10秒钟区分一次
		int Time = value / 10;


		int result = value % 10;
		return "modeid_" + playID + "_time_" + Time + "_r_" + result;
	}

	/**
	 * Same split as GetResult without the middle part, so 30452 gives "modeid_3_r_2". Every value
	 * that shares a playID and last digit yields the same string.
	 */
	String GetResult_NoTime(int value) {

		int playID = value / 10000;
		value = value % 10000;

		int result = value % 10;
		return "modeid_" + playID + "_r_" + result;
	}

	/**
	 * Integer division truncates toward zero, so -57 yields -5 and -7 and the text "-5--7".
	 */
	String GetAchType(int value) {
		//value记录类型
		int Type = value / 10;

		return Type + "-" + value % 10;
	}


	/**
	 * The branch is chosen by the value's size. Below 100 is a league: 23 gives "leauge_2_rank_3".
	 * From 100 to 2999 is world: 2015 gives "world_rank_15", and 150 gives "world_rank_-1850".
	 * From 3000 up is region: 10053 gives rank 1005 and "region_5_rank_3".
	 */
	String GetRewardType(int value) {
		if (value < 100)//联赛
		{
			return "leauge_" + value / 10 + "_rank_" + value % 10 + "";
		}
		else if (value < 3000)//世界
		{
			return "world_rank_" + (value - 2000);
		}
		else//地区
		{
			int rank = value / 10;
			return "region_" + (rank - 1000) + "_rank_" + value % 10 + "";
		}
	}

	/**
	 * Gives the exclusive upper edge of the 5-second bucket. For example, 0 and 4 give "<5", 5
	 * gives "<10" and 12 gives "<15". Negative times from -4 to -1 also give "<5" because the
	 * division truncates toward zero.
	 */
	String GetMatchTime(int time) {
		//按5秒分段
		return "<" + (time / 5 + 1) * 5;
	}

	String GetMatchPlayerType(int value) {
		// Only 0 means "ai"; any other value, negative included, is "people".
		return value == 0 ? "ai" : "people";
	}

	/**
	 * Same tens and units split as GetAchType, so 34 gives "3-4".
	 */
	String Get8BallTourFinish(int value) {
		//value记录类型
		int Type = value / 10;

		return Type + "-" + value % 10;
	}

	/**
	 * Only 0 is "lose"; every other value counts as "win".
	 */
	String GetResultType(int value) {
		//0输了 1赢了
		return value == 0 ? "lose" : "win";
	}
}
