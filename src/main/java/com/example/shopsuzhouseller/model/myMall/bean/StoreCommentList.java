/*
 * Holds a store's comments together with the store's overall score.
 */
package com.example.shopsuzhouseller.model.myMall.bean;

import java.util.List;

/**
 * 店铺评论列表与店铺评分
 */
public class StoreCommentList {
	private List<Comment> list;
	/**
	 * This score is a String, unlike Comment's float score.
	 */
	private String score;//店铺评分

	public List<Comment> getList() {
		return list;
	}

	public void setList(List<Comment> list) {
		this.list = list;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
