/*
 * Builds these page addresses once, when the class is first loaded, from the stored base URL.
 * Later base URL changes are not picked up, and callers must replace {token}.
 */
package app.api;

import app.prefs.ConstantsSpHelper;

/**
 * 所有api一并放入
 */
public class ApiUrls {
	public static final String doubanBaseUrl = "https://frodo.douban.com";
	public static final String helpArticle22Url = ConstantsSpHelper.getBaseUrl() + "/help_show/22?token={token}";
	public static final String helpArticle26Url = ConstantsSpHelper.getBaseUrl() + "/help_show/26?token={token}";
	public static final String helpArticle27Url = ConstantsSpHelper.getBaseUrl() + "/help_show/27?token={token}";
	public static final String feedbackUrl = ConstantsSpHelper.getBaseUrl() + "/help_feedback?token={token}";//意见反馈
}
