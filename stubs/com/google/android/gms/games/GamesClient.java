/*
 * Stand-in for the games service's client. It reaches no server: it keeps the achievements it was
 * told to unlock and the last score submitted to each leaderboard, so that they can be read back,
 * and its intents name the service's achievements and leaderboards screens.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {

	public final Set<String> unlockedAchievements = new LinkedHashSet<String>();
	public final Map<String, Long> submittedScores = new LinkedHashMap<String, Long>();

	private final Player player = new Player("Player");

	public Player getCurrentPlayer() {
		return player;
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	/**
	 * Kept in memory only, unlike the real client, which reports to the service.
	 */
	public void unlockAchievement(String id) {
		unlockedAchievements.add(id);
	}

	public void submitScore(String leaderboardId, long score) {
		submittedScores.put(leaderboardId, score);
	}
}
