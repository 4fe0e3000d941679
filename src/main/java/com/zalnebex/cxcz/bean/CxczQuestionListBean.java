/*
 * Holds one question entry (its id, question text, answer text, answer count and two time
 * strings), filled from a JSON object by parseContent, which overrides the base response class's
 * hook. Every field starts as an empty string or zero, so it has a value even before parsing.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczQuestionListBean extends NBaseResponseBean implements Serializable{

	public String id = "";
	public String questionStr = "";
	public String answerStr = "";
	public int answerNum = 0;
	public String latestAnswerTime = "";
	public String createTime = "";
	
	@Override
	public void parseContent(JSONObject jsonObject, String append) {
		// A null object returns at once and leaves every field at its initial empty string or
		// zero.
		if (jsonObject == null) {
			return;
		}
		id = JsonUtils.getString(jsonObject, "id");
		questionStr = JsonUtils.getString(jsonObject, "questionStr");
		answerStr = JsonUtils.getString(jsonObject, "answerStr");
		// answerNum is read as an int, unlike the other five fields, which are all copied as
		// strings.
		answerNum = JsonUtils.getInt(jsonObject, "answerNum");
		latestAnswerTime = JsonUtils.getString(jsonObject, "latestAnswerTime");
		createTime = JsonUtils.getString(jsonObject, "createTime");
	}

}
