/*
 * Process-wide holder of the signed-in user's profile and team-leader data, kept in one OrderInfo.
 * The two initFromNetAndSaveToSharedPreference methods copy fields from server objects into memory
 * only. initFromSharedPreference loads them from the private "shared" preferences file.
 * saveToSharedPreference writes the same keys back, so it must follow an in-memory update for that
 * update to persist.
 */
package com.fendanex.acorn.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.OrderInfo;
import com.fendanex.acorn.thrift.TeamLeader;
import com.fendanex.acorn.thrift.User;

public class UserSession {
    private static final String KEY_TEAM_LEADER_TITLE = "KEY_TEAM_LEADER_TITLE";
	private static final String KEY_TEAM_LEADER_MOBILE = "KEY_TEAM_LEADER_MOBILE";
	private static final String KEY_TEAM_LEADER_IS_CERTIFIED = "KEY_TEAM_LEADER_IS_CERTIFIED";
	private static UserSession instance;
	private OrderInfo user = new OrderInfo();

	/**
	 * Created on first call and then kept for the life of the process.
	 */
	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public OrderInfo getUser() {
		return user;
	}

	/**
	 * Copies every team-leader field, plus the nested user's id, mobile and name when that user is
	 * present. A null team leader leaves everything unchanged, and city and order fields are not
	 * touched.
	 */
	public void initFromNetAndSaveToSharedPreference(TeamLeader teamLeader) {
		if (teamLeader != null) {
			user.getTeamLeader().setId(teamLeader.getId());
			user.getTeamLeader().setName(teamLeader.getName());
			user.getTeamLeader().setIdPic(teamLeader.getIdPic());
			user.getTeamLeader().setAvatarPic(teamLeader.getAvatarPic());
			user.getTeamLeader().setCertified(teamLeader.isIsCertified());
			user.getTeamLeader().setMobile(teamLeader.getMobile());
			user.getTeamLeader().setTitle(teamLeader.getTitle());
			if (teamLeader.getUser() != null) {
				User u = teamLeader.getUser();
				user.setUserId(u.getId());
				user.setUserMobile(u.getMobile());
				user.setUserName(u.getName());
			}
		}
	}

	/**
	 * user must not be null. Its id, mobile and name always overwrite the current ones, while
	 * team-leader fields change only when teamLeader is given.
	 */
	public void initFromNetAndSaveToSharedPreference(User user,
			TeamLeader teamLeader) {
		this.user.setUserId(user.getId());
		this.user.setUserMobile(user.getMobile());
		this.user.setUserName(user.getName());
		if (teamLeader != null) {
			this.user.getTeamLeader().setId(teamLeader.getId());
			this.user.getTeamLeader().setName(teamLeader.getName());
			this.user.getTeamLeader().setIdPic(teamLeader.getIdPic());
			this.user.getTeamLeader().setAvatarPic(teamLeader.getAvatarPic());
			this.user.getTeamLeader().setCertified(teamLeader.isIsCertified());
			this.user.getTeamLeader().setMobile(teamLeader.getMobile());
			this.user.getTeamLeader().setTitle(teamLeader.getTitle());
		}
	}

	/**
	 * Missing keys fall back to -1 for ids, false for the certified flag and empty strings for
	 * text. With no stored data, the session therefore reads as logged out and not a team leader.
	 */
	public void initFromSharedPreference() {
		SharedPreferences sp = MLApplication.getInstance().getSharedPreferences("shared",
				Context.MODE_PRIVATE);

		user.setUserId(sp.getInt("user_id", -1));
		user.setUserMobile(sp.getString("user_mobile", ""));
		user.setUserName(sp.getString("user_name", ""));
		user.setUserCityId(sp.getInt("user_city_id", -1));
		user.setUserCityName(sp.getString("user_city_name", ""));
		user.setOrderAddress(sp.getString("order_user_address", ""));
		user.setOrderUsername(sp.getString("order_user_name", ""));

		user.getTeamLeader().setId(sp.getInt("user_team_leader_id", -1));
		user.getTeamLeader().setName(sp.getString("user_team_leader_name", ""));
		user.getTeamLeader().setIdPic(
				sp.getString("user_team_leader_id_pic", ""));
		user.getTeamLeader().setAvatarPic(
				sp.getString("user_team_leader_avatar_pic", ""));
		user.getTeamLeader().setCertified(sp.getBoolean(KEY_TEAM_LEADER_IS_CERTIFIED, false));
		user.getTeamLeader().setMobile(sp.getString(KEY_TEAM_LEADER_MOBILE, ""));
        user.getTeamLeader().setTitle(sp.getString(KEY_TEAM_LEADER_TITLE, ""));
	}
	
	/**
	 * Both 0 and the -1 default count as logged out.
	 */
	public boolean isLoggedOnAccount() {
		return user.getUserId() > 0;
	}

	public boolean isTeamLeader() {
		return user.getTeamLeader().getId() > 0;
	}

	/**
	 * Writes every key that initFromSharedPreference reads, through commit, which writes on the
	 * calling thread.
	 */
	public void saveToSharedPreference() {
		Editor editor = MLApplication.getInstance().getSharedPreferences("shared",
				Context.MODE_PRIVATE).edit();

		editor.putInt("user_id", user.getUserId());
		// Concatenating with "" stores the mobile as a string, so a null mobile is stored as the
		// text null.
		editor.putString("user_mobile", user.getUserMobile() + "");
		editor.putString("user_name", user.getUserName());
		editor.putInt("user_city_id", user.getUserCityId());
        editor.putString("user_city_name", user.getUserCityName());
		editor.putInt("user_team_leader_id", user.getTeamLeader().getId());
		editor.putString("user_team_leader_name", user.getTeamLeader().getName());
		editor.putString("user_team_leader_id_pic", user.getTeamLeader()
				.getIdPic());
		editor.putString("user_team_leader_avatar_pic", user.getTeamLeader()
				.getAvatarPic());
		editor.putBoolean(KEY_TEAM_LEADER_IS_CERTIFIED, user.getTeamLeader().isCertified());
		editor.putString(KEY_TEAM_LEADER_MOBILE, user.getTeamLeader().getMobile());
        editor.putString(KEY_TEAM_LEADER_TITLE, user.getTeamLeader().getTitle());
        editor.putString("order_user_name", user.getOrderUsername());
		editor.putString("order_user_address", user.getOrderAddress());

		editor.commit();
	}
}
