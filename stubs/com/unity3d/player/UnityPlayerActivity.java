// Stand-in for the Unity engine's activity: it creates the player and shows it as a blank view,
// where the engine would render the game.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

	protected UnityPlayer unityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unityPlayer = new UnityPlayer(this);
		setContentView(unityPlayer);
	}
}
