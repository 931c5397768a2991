package com.belravel.helper;

/**
 * One lesson of the database. An id of 0 stands for a lesson that is not there.
 */
public class Story {
	private long id;
	private String title;
	private String content;
	private String contentEn;
	private int vote;
	private int is_voted;

	public Story(long id, String title, String content, String contentEn, int vote, int is_voted) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.contentEn = contentEn;
		this.vote = vote;
		this.is_voted = is_voted;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getContentEn() {
		return contentEn;
	}

	public int getVote() {
		return vote;
	}

	public int getIs_voted() {
		return is_voted;
	}
}
