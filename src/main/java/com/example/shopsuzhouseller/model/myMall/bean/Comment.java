/*
 * Data holder for one comment. CommentListParser fills id, content, name, time, score and
 * sellerReply from geval_id, geval_content, geval_frommembername, geval_addtime, geval_scores and
 * geval_explain.
 */
package com.example.shopsuzhouseller.model.myMall.bean;

/**
 * 一条评论
 */
public class Comment {
	private String id;
	private String content;
	private String name;
	private String time;
	/**
	 * The parser reads this value with optDouble, so it becomes NaN when the reply has no
	 * geval_scores.
	 */
	private float score;
	private String sellerReply;//商家回复

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSellerReply() {
		return sellerReply;
	}

	public void setSellerReply(String sellerReply) {
		this.sellerReply = sellerReply;
	}
}
