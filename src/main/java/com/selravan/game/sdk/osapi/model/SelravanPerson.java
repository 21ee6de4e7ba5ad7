/*
 * Read-only profile record: it has only getters, so its fields are set by Gson deserialization
 * through the SerializedName keys or by Java serialization.
 */
package com.selravan.game.sdk.osapi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelravanPerson implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	private String _id;

	@SerializedName("nickname")
	private String _nickname;

	@SerializedName("profileUrl")
	private String _profileUrl;

	@SerializedName("thumbnailUrl")
	private String _thumbnailUrl;

	@SerializedName("userType")
	private String _userType;

	/**
	 * A grade absent from the JSON stays at the default 0, and absent string fields stay null.
	 */
	@SerializedName("grade")
	private int _grade;

	@SerializedName("languagesSpoken")
	private String _languagesSpoken;

	@SerializedName("activeSub")
	private String _activeSub;


	public String getId()
	{
		return _id;
	}

	public String getNickname()
	{
		return _nickname;
	}

	public String getProfileUrl()
	{
		return _profileUrl;
	}

	public String getThumbnailUrl()
	{
		return _thumbnailUrl;
	}

	public String getUserType()
	{
		return _userType;
	}

	public int getGrade()
	{
		return _grade;
	}

	public String getLanguagesSpoken()
	{
		return _languagesSpoken;
	}

	public String getActiveSub()
	{
		return _activeSub;
	}
}
